/*
 * Three int type codes behind getters and setters that store and return values unchanged; no range
 * is checked.
 */
package com.beltario.farmerselect.bean;

public class BindHelpCardNewBean {


    /**
     * All three fields default to 0, which cannot be told apart from an explicitly set 0.
     */
    private int UserType;
    private int PhysicalCardType;
    private int FarmerType;

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getPhysicalCardType() {
        return PhysicalCardType;
    }

    public void setPhysicalCardType(int physicalCardType) {
        PhysicalCardType = physicalCardType;
    }

    public int getFarmerType() {
        return FarmerType;
    }

    public void setFarmerType(int farmerType) {
        FarmerType = farmerType;
    }
}

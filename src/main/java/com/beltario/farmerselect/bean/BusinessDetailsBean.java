/*
 * Encapsulated enterprise record: twenty-two private fields with getter and setter pairs that copy
 * values straight in and out, with no validation, defaulting or conversion. Location is held as
 * long ids plus names for province, city and district, and money figures as doubles for recharge,
 * consumption and balance.
 */
package com.beltario.farmerselect.bean;

public class BusinessDetailsBean {


    /**
     * Fields start as null for Strings and 0 for numbers; getters return those defaults unchanged
     * when no setter has run.
     */
    private String Id;
    /**
     * EnterpriseType is an int code and EnterpriseTypeName a separate String; setting one does not
     * update the other.
     */
    private int EnterpriseType;
    private String EnterpriseTypeName;
    private String EnterpriseName;
    private String EnterpriseShort;
    private String EnterpriseLogo;
    /**
     * Region ids use long rather than int, matching the long region ids in AddressInfoBean.
     */
    private long ProvinceIdNew;
    private long CityIdNew;
    private long DistrictIdNew;
    /**
     * Each name is stored apart from its id, so callers changing a region must set both the id and
     * the name.
     */
    private String ProvinceNameNew;
    private String CityNameNew;
    private String DistrictNameNew;
    private String Address;
    private String Introduce;
    private String Contacts;
    private String ContactPhone;
    /**
     * ContractNo and ContactPhone are Strings, so any leading zeros or separators they hold are
     * kept as given.
     */
    private String ContractNo;
    private String SalesPerson;
    /**
     * PersonCount is an int, so it reads 0 both when unset and when a caller sets zero.
     */
    private int PersonCount;
    /**
     * Recharge, consumption and balance are independent doubles; no getter derives Balance from
     * the other two, so a caller must set each one.
     */
    private double RechargePrice;
    private double ConsumePrice;
    private double Balance;

    /**
     * Getters and setters appear in a different order from the fields; each pair still reads and
     * writes only its matching field.
     */
    public long getProvinceIdNew() {
        return ProvinceIdNew;
    }

    public void setProvinceIdNew(long provinceIdNew) {
        ProvinceIdNew = provinceIdNew;
    }

    public long getCityIdNew() {
        return CityIdNew;
    }

    public void setCityIdNew(long cityIdNew) {
        CityIdNew = cityIdNew;
    }

    public long getDistrictIdNew() {
        return DistrictIdNew;
    }

    public void setDistrictIdNew(long districtIdNew) {
        DistrictIdNew = districtIdNew;
    }

    public String getProvinceNameNew() {
        return ProvinceNameNew;
    }

    public void setProvinceNameNew(String provinceNameNew) {
        ProvinceNameNew = provinceNameNew;
    }

    public String getCityNameNew() {
        return CityNameNew;
    }

    public void setCityNameNew(String cityNameNew) {
        CityNameNew = cityNameNew;
    }

    public String getDistrictNameNew() {
        return DistrictNameNew;
    }

    public void setDistrictNameNew(String districtNameNew) {
        DistrictNameNew = districtNameNew;
    }

    public int getEnterpriseType() {
        return EnterpriseType;
    }

    public void setEnterpriseType(int enterpriseType) {
        EnterpriseType = enterpriseType;
    }

    public double getRechargePrice() {
        return RechargePrice;
    }

    public void setRechargePrice(double rechargePrice) {
        RechargePrice = rechargePrice;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSalesPerson() {
        return SalesPerson;
    }

    public void setSalesPerson(String salesPerson) {
        SalesPerson = salesPerson;
    }

    public int getPersonCount() {
        return PersonCount;
    }

    public void setPersonCount(int personCount) {
        PersonCount = personCount;
    }

    public String getEnterpriseShort() {
        return EnterpriseShort;
    }

    public void setEnterpriseShort(String enterpriseShort) {
        EnterpriseShort = enterpriseShort;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        EnterpriseName = enterpriseName;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public String getContacts() {
        return Contacts;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    public String getContractNo() {
        return ContractNo;
    }

    public void setContractNo(String contractNo) {
        ContractNo = contractNo;
    }

    public double getConsumePrice() {
        return ConsumePrice;
    }

    public void setConsumePrice(double consumePrice) {
        ConsumePrice = consumePrice;
    }

    /**
     * Id is a String, unlike the numeric region ids.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEnterpriseTypeName() {
        return EnterpriseTypeName;
    }

    public void setEnterpriseTypeName(String enterpriseTypeName) {
        EnterpriseTypeName = enterpriseTypeName;
    }

    public String getEnterpriseLogo() {
        return EnterpriseLogo;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        EnterpriseLogo = enterpriseLogo;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }
}

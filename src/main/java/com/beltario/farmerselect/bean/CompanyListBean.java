/*
 * Serializable enterprise record, reached only through getters and setters. It combines
 * capitalised fields named after server keys with lower-case fields that the sample JSON does not
 * include: head count, number, intro, logo path, position and address parts.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;

public class CompanyListBean implements Serializable {

    /**
     * Id :
     * EnterpriseName :
     * EnterpriseShort :
     * SalesPerson :
     * Contacts :
     * ContactPhone :
     * FarmerCardCount : 0
     * EnterpriseLogo :
     * TotalAmount : 0
     * ProvinceIdNew : 0
     * CityIdNew : 0
     * DistrictIdNew : 0
     */

    private String Id;
    private String EnterpriseName;
    private String EnterpriseShort;
    private String SalesPerson;
    private String Contacts;
    private String ContactPhone;
    private int FarmerCardCount;
    private int TotalAmount;
    /**
     * The region IDs are long while the counts are int, so copying them into int fields needs an
     * explicit narrowing cast.
     */
    private long ProvinceIdNew;
    private long CityIdNew;
    private long DistrictIdNew;
    /**
     * Logo sent by the server; logoPath further down is a separate field, and neither accessor
     * reads or writes the other.
     */
    private String EnterpriseLogo;


    /**
     * Plain accessors for the three region IDs, with no validation; a value never set reads as 0.
     */
    public long getProvinceIdNew() {
        return ProvinceIdNew;
    }

    /**
     * The parameter is lower-case, so the bare field name already refers to the field.
     */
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

    /**
     * From here on, the lower-case fields have no counterpart in the sample JSON; each stays 0 or
     * null until its setter runs.
     */
    private int companyPeople;

    private String companyNumber;

    private String companyIntro;

    private String logoPath;

    private int companyPosition;


    /**
     * Address parts are held as names, apart from the numeric ProvinceIdNew, CityIdNew and
     * DistrictIdNew; nothing here keeps the two forms in step.
     */
    private String province;

    private String city;

    private String district;

    private String address;


    public String getEnterpriseLogo() {
        return EnterpriseLogo;
    }

    public void setEnterpriseLogo(String enterpriseLogo) {
        EnterpriseLogo = enterpriseLogo;
    }

    public int getCompanyPeople() {
        return companyPeople;
    }

    public void setCompanyPeople(int companyPeople) {
        this.companyPeople = companyPeople;
    }

    public String getCompanyNumber() {
        return companyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    public String getCompanyIntro() {
        return companyIntro;
    }

    public void setCompanyIntro(String companyIntro) {
        this.companyIntro = companyIntro;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public int getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(int companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Id is a String rather than a number, so compare it with equals, not ==.
     */
    public String getId() {
        return Id;
    }

    /**
     * The parameter has the same name as the field, so this.Id is required to assign the field
     * instead of the parameter; the other capitalised setters below follow the same pattern.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getEnterpriseName() {
        return EnterpriseName;
    }

    public void setEnterpriseName(String EnterpriseName) {
        this.EnterpriseName = EnterpriseName;
    }

    public String getEnterpriseShort() {
        return EnterpriseShort;
    }

    public void setEnterpriseShort(String EnterpriseShort) {
        this.EnterpriseShort = EnterpriseShort;
    }

    public String getSalesPerson() {
        return SalesPerson;
    }

    public void setSalesPerson(String SalesPerson) {
        this.SalesPerson = SalesPerson;
    }

    public String getContacts() {
        return Contacts;
    }

    public void setContacts(String Contacts) {
        this.Contacts = Contacts;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public int getFarmerCardCount() {
        return FarmerCardCount;
    }

    public void setFarmerCardCount(int FarmerCardCount) {
        this.FarmerCardCount = FarmerCardCount;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(int TotalAmount) {
        this.TotalAmount = TotalAmount;
    }
}

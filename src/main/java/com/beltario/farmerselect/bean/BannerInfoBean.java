/*
 * Describes one advertisement banner: type and placement codes with names, status, begin and end
 * times as strings, sort order, title, detail, linked product and service provider.
 */
package com.beltario.farmerselect.bean;

public class BannerInfoBean {


    public String AdvertisementInfoID;
    public int AdvertisementTypeID;
    public String AdvertisementTypeName;
    public String ActiveImg;
    public int InfoPlace;
    public String InfoPlaceName;
    public boolean Status;
    public String BeginTime;
    public String EndTime;
    public int Sort;
    public String ActiveTitle;
    public String ActiveDetail;
    public int ProductID;
    public String ProductName;
    public int ServiceProviderID;
}

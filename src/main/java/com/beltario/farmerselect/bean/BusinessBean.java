/*
 * Aggregates a business area page: a notice, shop details, a head-office block and two
 * BusinessAreaCom lists; BusinessHead also holds its own BusinessAreaCom list, so that element
 * type appears three times.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class BusinessBean {



    public AreaNotice Notice;
    public BusinessArea ShopInfo;
    public BusinessHead BusinessHeadOffice;
    public List<BusinessAreaCom> SelectServiceItems;
    public List<BusinessAreaCom> ServiceItems;
    /**
     * The outer ShopID and ShopInfo.ShopID are separate fields; nothing here keeps them equal.
     */
    public int ShopID;

    public class AreaNotice {
        public int AreaNoticeID;
        public String NoticeTitle;
        public String LinkAddress;
        public int NoticeType;
    }

    /**
     * Opening hours come as a HoursBean list, and features appear both as the ShopFeature string
     * and the ShopFeatures list, each set independently.
     */
    public class BusinessArea {
        public String Province;
        public String City;
        public String District;
        public String Address;
        public String ShopPhone;
        public String BusinessAreaTitle;
        public String LargeImgUrl;
        public List<String> RollingPhotos;
        public String ShopFeature;
        public double ShopLatitude;
        public double ShopLongitude;
        public String Street;
        public List<HoursBean> BusinessHours;
        public List<String> ShopFeatures;
        public int IsOpen;
        public int BusinessID;
        public int ShopID;
    }

    public class BusinessHead {
        public String MiddleImgUrl;
        public String BusinessAreaTitle;
        public int BusinessID;
        public List<BusinessAreaCom> EntyCommodities;
    }

}

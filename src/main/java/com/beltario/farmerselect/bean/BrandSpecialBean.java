/*
 * Brand header plus commodity list; the inner BrandBean shadows the package's top-level BrandBean,
 * so inside this class that name always means the inner type with promotion fields.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class BrandSpecialBean {



    public BrandBean Brand;
    public List<CommodityInfoBean> Commodity;

    public class BrandBean {
        public String BrandPromotionID;
        public String BrandPromotionTitle;
        public String ImgUrl;
    }

    public class CommodityInfoBean {
        public int CommodityID;
        public int CanUseScore;
        public double MaxCommission;
        public double BuyPrice;
        public String CommodityName;
        public String Thumb;
    }

}

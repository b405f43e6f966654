/*
 * Three-level region tree of province, city and district names; only city and district nodes carry
 * an isCheck flag, each false until set.
 */
package com.beltario.farmerselect.bean;

import java.util.List;


public class ChooseProvinceBean {
    public String Name;
    public List<CityItemBean> Children;

    public class CityItemBean {
        public String Name;
        public boolean isCheck;
        public List<DistrictItemBean> Children;

        public class DistrictItemBean {
            public String Name;
            public boolean isCheck;
        }
    }

}

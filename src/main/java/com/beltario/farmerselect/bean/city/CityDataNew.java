/*
 * Second level of the region picker tree: a city that holds its districts and is labelled in the
 * picker by its name. ParentCityID and CityLevel have no accessors in this class.
 */
package com.beltario.farmerselect.bean.city;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityDataNew implements IPickerViewData {
    private long ParentCityID;
    private long CityID;
    private long CityLevel;
    private String CityName;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public List<DistrictDataNew> getChildrens() {
        return Childrens;
    }

    public void setChildrens(List<DistrictDataNew> childrens) {
        Childrens = childrens;
    }

    private List<DistrictDataNew> Childrens;

    /**
     * The picker library reads each row's label from here, so the label is exactly the stored
     * CityName.
     */
    @Override
    public String getPickerViewText() {
        // 这里返回的数据就是你需要显示的数据
        return CityName;
    }

    public long getCityID() {
        return CityID;
    }

    public void setCityID(long cityID) {
        this.CityID = cityID;
    }
}

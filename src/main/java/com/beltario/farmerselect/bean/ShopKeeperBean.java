/*
 * Selectable shopkeeper entry with a name, phone and ID.
 */
package com.beltario.farmerselect.bean;

import com.beltario.farmerselect.activity.cn.CN;
import com.beltario.farmerselect.utils.Utils;

/**
 * @Description 店主信息
 */
public class ShopKeeperBean implements CN {
    public String ShopKeeperName;

    public String ShopKeeperPhone;
    public int ShopKeeperID;

    public boolean isChecked;

    /**
     * Builds "name/phone", passing the phone through Utils.handlePhone first; a null name is
     * concatenated as the text "null".
     */
    @Override
    public String chinese() {
        return ShopKeeperName + "/" +Utils.handlePhone(ShopKeeperPhone);
    }
}

/*
 * Voucher list row implementing MultiItemEntity; getItemType() chooses one of the two type
 * constants from ItemCount. The row also carries the commodity, voucher state, usage window,
 * timestamps and a list of voucher IDs.
 */
package com.beltario.farmerselect.bean;

import com.valravex.library.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class VoucherListBean implements MultiItemEntity {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    /**
     * CommodityID : 1
     * ExperienceVoucherID : 261682225
     * Property : 1刻
     * UsingTimeBegin : 11
     * CreateTime : 2020-04-01 14:23:13
     * CommodityTag : 1
     * CommodityName : 测试商品
     * CreateTimeStr : 04-01 14:23
     * UsingTimeStr : 11
     * UsingTimeEnd : 12:14
     */

    public int CommodityID;
    public String ExperienceVoucherID;
    public String Property;
    public String UsingTimeBegin;
    public String CreateTime;
    public int CommodityTag;
    public String CommodityName;
    public String CreateTimeStr;
    public String UsingTimeStr;
    public String Thumb;
    public String UsingTimeEnd;
    public int TimeTypeStatus;
    public int ExperienceVoucheState;
    public int AllCount;
    public int ItemCount;
    public String WriteOffTime;
    public String WriteOffTimeStr;
    public List<String> ExperienceVoucherIDs;

    /**
     * Only ItemCount decides the type. A count of 3 gives TYPE_TWO (2), while 1, 0 or any negative
     * count gives TYPE_ONE (1).
     */
    @Override
    public int getItemType() {
        return ItemCount > 1 ? TYPE_TWO : TYPE_ONE;
    }

}

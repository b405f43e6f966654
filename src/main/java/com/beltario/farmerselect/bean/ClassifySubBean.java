package com.beltario.farmerselect.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifySubBean implements Serializable {

    /**
     * CategoryID : 100
     * CategoryCode : ZS0011001
     * Img : 图标URL
     * Level : 4
     * ParentCategory : 白酒
     * CategoryName : 五粮液
     * ChildCategory : []
     */

    public int CategoryID;
    public String CategoryCode;
    public String Img;
    public int Level;
    public String ParentCategory;
    public String CategoryName;
    public List<ClassifySubBean> ChildCategory;

    public boolean isChoice;//是否被选中
    public int openTag;//0一直关闭，1一直开启，2刚开启((这次被clickde，执行关闭,当前状态是导入),3刚关闭(这次被clickde，执行开启,当前状态是导入)
}

/*
 * Top-level category node holding its code, icon, level, parent name and child categories. It
 * implements Serializable, and its child type ClassifySubBean does too.
 */
package com.beltario.farmerselect.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyParentBean implements Serializable {

    /**
     * CategoryID : 10
     * CategoryCode : ZS0011
     * Img : 图标 URL ...
     * Level : 4
     * ParentCategory : ''
     * CategoryName : 白酒
     * ChildCategory : [{"CategoryID":100,"CategoryCode":"ZS0011001","Img":"图标URL","Level":4,"ParentCategory":"白酒","CategoryName":"五粮液","ChildCategory":[]},{"CategoryID":100,"CategoryCode":"ZS0011001","Img":"图标URL","Level":4,"ParentCategory":"白酒","CategoryName":"五粮液","ChildCategory":[]},{"CategoryID":100,"CategoryCode":"ZS0011001","Img":"图标URL","Level":4,"ParentCategory":"白酒","CategoryName":"五粮液","ChildCategory":[]}]
     */

    public int CategoryID;
    public String CategoryCode;
    public String Img;
    public int Level;
    /**
     * Holds the parent as a name rather than an ID; the sample top-level node gives an empty
     * value.
     */
    public String ParentCategory;
    public String CategoryName;
    /**
     * Children are ClassifySubBean, which nests its own ChildCategory list, so the tree can go
     * deeper than two levels.
     */
    public List<ClassifySubBean> ChildCategory;
}

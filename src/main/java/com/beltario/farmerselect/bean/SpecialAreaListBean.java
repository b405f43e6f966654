/*
 * Entry for a home special-area tile, with private fields and plain accessors for the tile's ID,
 * display name and Type. Accessors store and return values unchanged, so Type is not limited to
 * the two values its comment lists.
 */
package com.beltario.farmerselect.bean;

public class SpecialAreaListBean {
    private int Type;//1 热销爆款 2每日一淘
    private String IndexEnterID;
    private String IndexEnterName;

    public String getIndexEnterID() {
        return IndexEnterID;
    }

    public void setIndexEnterID(String indexEnterID) {
        IndexEnterID = indexEnterID;
    }

    public String getIndexEnterName() {
        return IndexEnterName;
    }

    public void setIndexEnterName(String indexEnterName) {
        IndexEnterName = indexEnterName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}

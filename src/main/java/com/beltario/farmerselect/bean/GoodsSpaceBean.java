/*
 * Pairs a specification name with its option values. Both are set in the constructor, and the list
 * is stored as the same reference passed in, not copied.
 */
package com.beltario.farmerselect.bean;

import java.util.ArrayList;

public class GoodsSpaceBean {

    public String name;
    public ArrayList<String> space;

    public GoodsSpaceBean(String name, ArrayList<String> space) {
        this.name = name;
        this.space = space;
    }
}

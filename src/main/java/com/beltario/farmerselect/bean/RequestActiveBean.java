/*
 * Paging request for activities: page index and size plus an activity ID and type ID, all set
 * through the constructor.
 */
package com.beltario.farmerselect.bean;

import org.json.JSONObject;

public class RequestActiveBean extends JSONObject {


    /**
     * ActiveID :
     * ActiveTypeID :
     * PageIndex : 1
     * PageSize : 10
     */

    public int ActiveTypeID;
    public int PageIndex;
    public int PageSize;
    public String ActiveID;

    /**
     * Argument order is pageIndex, pageSize, activeID, activeTypeID; the implicit super() call
     * builds an empty JSONObject.
     */
    public RequestActiveBean(int pageIndex, int pageSize,String activeID,int activeTypeID) {
        this.PageIndex = pageIndex;
        this.PageSize = pageSize;
        this.ActiveID = activeID;
        this.ActiveTypeID = activeTypeID;

    }


}

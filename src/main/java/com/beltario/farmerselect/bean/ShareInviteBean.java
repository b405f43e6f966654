/*
 * Plain holder for an invitation share's title, description, page URL and avatar.
 */
package com.beltario.farmerselect.bean;

public class ShareInviteBean {

    public String Title;
    public String Description;
    public String H5Url;
    public String HeadImgUrl;

}

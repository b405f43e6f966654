/*
 * One sale activity tab: ID, title, start and end times, status, and display date and time text.
 */
package com.beltario.farmerselect.bean;

public class SeckillActivityTab {
    public String SaleActivityID;
    public String SaleActivityTitle;
    public String SaleEndTime;
    public String SaleStartTime;
    public String StatusName;
    public String DateDis;
    public String TimeDis;
    public boolean isChick;
}

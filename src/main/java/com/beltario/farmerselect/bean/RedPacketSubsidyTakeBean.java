/*
 * Amount already taken, plus the list of withdrawal records.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class RedPacketSubsidyTakeBean {
    public double HasTakeRed;
    public List<RedPacketSubsidyTakeItem> RedTakeList;
}

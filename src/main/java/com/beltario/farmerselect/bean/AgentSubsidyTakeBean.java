/*
 * Total take-cash amount plus a list of AgentSubsidyTakeItem records.
 */
package com.beltario.farmerselect.bean;

import java.util.List;

public class AgentSubsidyTakeBean {


    public double TakeCashAmount;
    public List<AgentSubsidyTakeItem> TakeHasList;

}

/*
 * Holds a submit result's status, order code, order id and tip message.
 */
package com.beltario.farmerselect.activity.order;

public class SubmitIntentOrderBean {

    public int SumbitStatus;
    public String IntentOrderCode;
    public String IntentOrderID;
    public String TipMessage;
}

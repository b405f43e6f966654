/*
 * Result of a member-payment submission: a pre-payment ID string and a message.
 */
package com.beltario.farmerselect.bean;

public class SumbitMemberBean {

    /**
     * PreMemberPayID : 22
     * msg :
     */

    public String PreMemberPayID;
    public String msg;

}

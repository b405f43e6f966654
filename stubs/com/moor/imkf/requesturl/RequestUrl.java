/*
 * Stand-in for the 7moor customer-service SDK's RequestUrl (com.moor.imkf.requesturl). Plain
 * stand-in: the server choice is accepted and has no effect.
 */
package com.moor.imkf.requesturl;

public class RequestUrl {

    public static final int TENCENT_REQUEST = 1;

    private RequestUrl() {
    }

    public static void setRequestBasic(int request) {
    }
}

/*
 * Login response type that adds an integer response code to FqxdResponse.
 */
package com.beltario.farmerselect.bean;

public class WeChatLoginBean extends FqxdResponse {
    public int ResponseCode;
}

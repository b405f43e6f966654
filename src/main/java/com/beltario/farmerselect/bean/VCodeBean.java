/*
 * Verification-code response: the code string and a UserExist flag.
 */
package com.beltario.farmerselect.bean;

public class VCodeBean {

    /**
     * Code : e6789
     * UserExist : 0
     */

    public String Code;
    public int UserExist;

}

/*
 * Stand-in for iFlytek's InitListener (com.iflytek.cloud): told the result code of initialisation.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}

/*
 * Callbacks a connection reports to its receiver: connect outcome, close and each incoming text
 * message.
 */
package com.beltario.farmerselect.speech;

/**
 * 接收消息
 *
 */
public interface IReceiveMessage {

    void onConnectSuccess();

    void onConnectFailed();

    void onClose();

    void onMessage(String message);
}

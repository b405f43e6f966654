/*
 * Keeps at most one speech-broadcast WebSocket in a process-wide singleton and forwards its open,
 * message, close and error events to an IReceiveMessage. init and close are synchronized on the
 * instance, so concurrent calls run one at a time.
 */
package com.beltario.farmerselect.speech;

import com.beltario.farmerselect.service.JWebSocketClient;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 语音播报的 WebSocket 连接，把连接状态和消息转给 IReceiveMessage
 */
public class WebSocketManager {
    private static final WebSocketManager INSTANCE = new WebSocketManager();
    private JWebSocketClient client;

    public static WebSocketManager getInstance() {
        return INSTANCE;
    }

    /** 连接 url，已有连接先断开 */
    public synchronized void init(String url, final IReceiveMessage receiver) {
        // Closing the old client can still fire its onClose on the receiver it was created with.
        close();
        client = new JWebSocketClient(URI.create(url)) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                receiver.onConnectSuccess();
            }

            @Override
            public void onMessage(String message) {
                receiver.onMessage(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                receiver.onClose();
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                receiver.onConnectFailed();
            }
        };
        // connect returns at once; success or failure arrives later through onOpen or onError.
        client.connect();
    }

    /** 断开连接，可重复调用 */
    public synchronized void close() {
        JWebSocketClient current = client;
        // The field is cleared first, so a repeated close finds null and does nothing.
        client = null;
        if (current != null) current.close();
    }
}

/*
 * Carries one event-bus message: a fixed type plus optional text and a count, both set after
 * construction.
 */
package com.beltario.farmerselect.message;

/**
 * EventBus 消息：类型加上可选的文本数据和数量
 */
public class MessageEvent {
    public final MessageType messageType;
    private String data;
    /**
     * Stays 0, and data stays null, until a setter is called.
     */
    private int notes;

    public MessageEvent(MessageType messageType) {
        this.messageType = messageType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getNotes() {
        return notes;
    }

    public void setNotes(int notes) {
        this.notes = notes;
    }
}

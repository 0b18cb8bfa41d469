package com.oblatia.pressure.bean;

/**
 * EventBus message, e.g. "loginSuccess" once the user info has been stored.
 */
public class MessageEvent {
    /**
     * Both fields are set once in the constructor and never change.
     */
    private final String message;
    private final String data;

    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}

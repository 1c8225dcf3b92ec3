/*
 * Holds a message string that stays null until setMessage, as no constructor takes it.
 */
package com.bravivo.lggs.eventbus.event;

public class EventToLogin {

    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

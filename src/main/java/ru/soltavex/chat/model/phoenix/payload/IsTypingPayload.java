/*
 * Payload wrapping one boolean value, which is passed to the constructor.
 */
package ru.soltavex.chat.model.phoenix.payload;

public class IsTypingPayload {

    public IsTypingPayload(boolean value) {
        this.value = value;
    }

    public boolean value;

    public boolean getValue() {
        return value;
    }
}

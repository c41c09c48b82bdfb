package ru.soltavex.chat.model.phoenix.payload;

/**
 * Empty payload; presence state content is not kept here.
 */
public class PresenceStatePayload {
}

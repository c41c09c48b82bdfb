/*
 * Empty payload type; it carries no data of its own.
 */
package ru.soltavex.chat.model.phoenix.payload;

public class HeartbeatPayload {
}

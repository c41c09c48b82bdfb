package ru.soltavex.chat.model.phoenix.payload;

/**
 * Leave payload; it is empty and has no fields.
 */
public class LeavePayload {
}

/*
 * Empty payload type that declares no fields or methods.
 */
package ru.soltavex.chat.model.phoenix.payload;

public class ClosePayload {
}

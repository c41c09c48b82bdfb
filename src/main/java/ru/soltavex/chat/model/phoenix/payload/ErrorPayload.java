/*
 * Empty payload type with no fields, methods or constructors.
 */
package ru.soltavex.chat.model.phoenix.payload;

public class ErrorPayload {
}

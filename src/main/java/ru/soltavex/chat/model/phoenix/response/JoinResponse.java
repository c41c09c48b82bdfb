/*
 * Empty response type with no fields, methods or constructors.
 */
package ru.soltavex.chat.model.phoenix.response;

public class JoinResponse {
}

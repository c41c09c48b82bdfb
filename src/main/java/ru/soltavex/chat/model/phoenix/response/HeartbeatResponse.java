/*
 * Empty response type that declares no fields or methods.
 */
package ru.soltavex.chat.model.phoenix.response;

public class HeartbeatResponse {
}

/*
 * Empty response type; it carries no data of its own.
 */
package ru.soltavex.chat.model.phoenix.response;

public class LeaveResponse {
}

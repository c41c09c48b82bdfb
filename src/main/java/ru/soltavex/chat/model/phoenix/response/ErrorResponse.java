/*
 * Holds one reason string; toString renders it as ErrorResponse{reason='...'}, printing null
 * literally when it is unset.
 */
package ru.soltavex.chat.model.phoenix.response;

public class ErrorResponse {
    public String reason;

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "ErrorResponse{" +
                "reason='" + reason + '\'' +
                '}';
    }
}

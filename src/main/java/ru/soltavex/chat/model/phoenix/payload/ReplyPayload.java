package ru.soltavex.chat.model.phoenix.payload;

/**
 * The payload of a phx_reply: the status of the request it answers ("ok" or "error") and the
 * server's response, read as the type that the request expects.
 */
public class ReplyPayload<T> {

    public static final String STATUS_OK = "ok";

    public String status;
    public T response;

    public ReplyPayload(String status, T response) {
        this.status = status;
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public T getResponse() {
        return response;
    }

    public boolean isOk() {
        return STATUS_OK.equals(status);
    }
}

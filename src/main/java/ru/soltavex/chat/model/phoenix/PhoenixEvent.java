/*
 * Maps each Phoenix event constant to the exact wire string it stands for, exposed through the
 * event field and getEvent.
 */
package ru.soltavex.chat.model.phoenix;

public enum PhoenixEvent {

    PHX_JOIN("phx_join"),
    PHX_REPLY("phx_reply"),
    NEW_MSG("new_msg"),
    PRESENCE_STATE("presence_state"),
    PRESENCE_DIFF("presence_diff"),
    IS_TYPING("is_typing"),
    HEARTBEAT("heartbeat"),
    FOUND_OPERATOR("found_operator"),
    INFO("info"),
    IS_READ("is_read"),
    LEFT("left"),

    STOP_ACTIVITY("stop_activity"),
    PHX_LEAVE("phx_leave"),
    PHX_CLOSE("phx_close"),
    PHX_ERROR("phx_error"),

    /**
     * The wire string is spelled transfered, which differs from the constant name, so matching
     * must go through getEvent rather than the name.
     */
    TRANSFERRED("transfered"),
    FILE_UPLOAD_IN_PROGRESS("file_upload_in_progress");

    public final String event;

    PhoenixEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}

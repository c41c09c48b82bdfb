/*
 * Lists the states an activity can be in. Jackson maps each one to a lowercase wire name, for
 * example on_hold for HOLD.
 */
package ru.soltavex.chat.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum ActivityStateDto {
    @JsonProperty("pending")
    PENDING,

    @JsonProperty("in_progress")
    IN_PROGRESS,

    @JsonProperty("on_hold")
    HOLD,

    @JsonProperty("abandoned")
    ABANDONED,

    @JsonProperty("transfered")
    TRANSFERRED,

    @JsonProperty("closed")
    CLOSED;

    /**
     * Returns true only for PENDING, IN_PROGRESS and HOLD. Null, ABANDONED, TRANSFERRED and CLOSED
     * all give false.
     */
    public static boolean isActive(ActivityStateDto state) {
        return IN_PROGRESS == state || PENDING == state || HOLD == state;
    }
}

/*
 * Payload naming the old and new activity ids.
 */
package ru.soltavex.chat.model.phoenix.payload;

public class TransferredPayload {

    /**
     * Argument order matters: both ids are plain strings, so swapping them would invert the
     * transfer with no type error.
     */
    public TransferredPayload(String oldActivityId, String newActivityId) {
        this.oldActivityId = oldActivityId;
        this.newActivityId = newActivityId;
    }

    public String getNewActivityId() {
        return newActivityId;
    }

    public String getOldActivityId() {
        return oldActivityId;
    }

    public String oldActivityId;
    public String newActivityId;
}

package ru.soltavex.chat.model.phoenix.payload;

import com.google.gson.JsonObject;

/**
 * Presence change split into joined and left entries, held as raw JSON.
 */
public class PresenceDiffPayload {

    public static final String OPERATOR_USER_TAG = "operator";

    public JsonObject joins;

    /**
     * Must be non-null before isOperatorLeaves is called, since it is dereferenced directly.
     */
    public JsonObject leaves;

    // true when the serialized "leaves" object mentions the operator tag anywhere
    public boolean isOperatorLeaves() {
        return leaves.toString().contains("operator");
    }
}

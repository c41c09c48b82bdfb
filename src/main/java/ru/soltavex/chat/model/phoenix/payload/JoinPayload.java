/*
 * Join payload carrying a single token string.
 */
package ru.soltavex.chat.model.phoenix.payload;

import com.google.gson.annotations.SerializedName;

public class JoinPayload {

    public JoinPayload(String guardianToken) {
        this.guardianToken = guardianToken;
    }

    public String getGuardianToken() {
        return guardianToken;
    }

    /**
     * Gson reads and writes this field under the JSON key guardian_token.
     */
    @SerializedName("guardian_token")
    public String guardianToken;
}

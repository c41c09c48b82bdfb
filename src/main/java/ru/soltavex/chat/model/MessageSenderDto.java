/*
 * Tells who sent a message or who receives it. Jackson and Gson use lowercase wire names, and
 * SYSTEM travels as info_message.
 */
package ru.soltavex.chat.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public enum MessageSenderDto {
    @JsonProperty("customer")
    @SerializedName("customer")
    CUSTOMER,

    @JsonProperty("operator")
    @SerializedName("operator")
    OPERATOR,

    @JsonProperty("info_message")
    @SerializedName("info_message")
    SYSTEM,

    @JsonProperty("department")
    @SerializedName("department")
    DEPARTMENT;
}

/*
 * Names the two attachment kinds; both Jackson and Gson read and write them as image and file.
 */
package ru.soltavex.chat.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public enum AttachmentTypeDto {
    @JsonProperty("image")
    @SerializedName("image")
    IMAGE,

    @JsonProperty("file")
    @SerializedName("file")
    FILE;
}

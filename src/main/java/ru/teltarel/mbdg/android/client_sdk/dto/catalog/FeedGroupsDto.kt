/*
 * Wraps the list of banner groups found under the JSON key groups.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class FeedGroupsDto(
    /**
     * Набор групп
     */
    @SerializedName("groups")
    var groups: List<FeedGroupDto>? = null
)

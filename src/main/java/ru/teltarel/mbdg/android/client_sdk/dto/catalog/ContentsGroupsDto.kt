/*
 * Wraps the list of product groups found under the JSON key groups.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class ContentsGroupsDto(
    /**
     * Набор групп
     */
    @SerializedName("groups")
    var groups: List<ContentsGroupDto>? = null
)

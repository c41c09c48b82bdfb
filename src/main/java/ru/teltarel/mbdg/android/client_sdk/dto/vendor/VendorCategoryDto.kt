/*
 * Gson binds one vendor category from JSON, and every field is a nullable string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName

data class VendorCategoryDto(
    @SerializedName("id") var id: String?,
    @SerializedName("parentId") var parentId: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("imageUrl") var imageUrl: String?,
    @SerializedName("sortOrder") var sortOrder: String?,
    @SerializedName("scenario") var scenario: String?
)

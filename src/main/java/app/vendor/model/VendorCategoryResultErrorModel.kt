/*
 * Holds either a category list or an error, told apart by isError; data is null for errors.
 */
package app.vendor.model

data class VendorCategoryResultErrorModel(
    val id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: List<VendorCategoryModel>?
)

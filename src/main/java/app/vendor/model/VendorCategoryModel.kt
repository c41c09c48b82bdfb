/*
 * Holds one vendor category as built by VendorCategoryMapper; every field may be null.
 */
package app.vendor.model

data class VendorCategoryModel(
    val id: String?,
    val parentId: String?,
    val name: String?,
    val imageUrl: String?,
    val sortOrder: String?,
    val scenario: ScenarioType?
)

/*
 * Holds one vendor product as built by VendorProductMapper; only autoPay is non-nullable.
 */
package app.vendor.model

data class VendorProductModel(
    val id: String?,
    val categoryId: String?,
    val externalId: Int?,
    val name: String?,
    val imageUrl: String?,
    val sortOrder: String?,
    val inn: String?,
    val scenario: String?,
    val autoPay: Boolean
)

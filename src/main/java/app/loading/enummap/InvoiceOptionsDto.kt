package app.loading.enummap

/**
 * A provider's service as the catalogue lists it: its name, the text its row describes it with,
 * its logo and its place in the list (a number kept as the bank's string).
 */
data class InvoiceOptionsDto(
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val sortOrder: String?
)

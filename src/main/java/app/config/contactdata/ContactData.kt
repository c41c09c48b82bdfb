package app.config.contactdata

/** A contact of the device's phone book: its name and every number it has. */
data class ContactData(
    val id: String,
    val name: String?,
    val phones: List<String>
)

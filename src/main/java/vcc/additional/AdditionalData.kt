package vcc.additional

/** A choice of the application's additional information: its dictionary [id] and its [title]. */
data class AdditionalItem(val id: String, val title: String)

/** The additional information choices the bank offered. */
class AdditionalData(private var offered: List<AdditionalItem>) {

    val items: List<AdditionalItem> get() = offered

    fun setItems(items: List<AdditionalItem>) {
        offered = items
    }
}

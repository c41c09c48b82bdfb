package vcc.marital

import vcc.domain.model.MaritalStatus

/** A section of the application's questionnaire, by its [title]. */
data class MaritalItem(val title: String)

/** The marital statuses the bank offered. */
class MaritalData(private var offered: List<MaritalStatus>) {

    val items: List<MaritalStatus> get() = offered

    fun setItems(items: List<MaritalStatus>) {
        offered = items
    }
}

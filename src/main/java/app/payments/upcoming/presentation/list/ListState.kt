/*
 * The payment list's state: Empty, or Loaded carrying the payment models.
 */
package app.payments.upcoming.presentation.list

import app.payments.upcoming.domain.model.UpcomingPaymentModel

sealed class ListState {
    object Empty : ListState()
    data class Loaded(val list: List<UpcomingPaymentModel>) : ListState()
}

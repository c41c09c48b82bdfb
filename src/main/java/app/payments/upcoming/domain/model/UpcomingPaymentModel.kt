/*
 * Holds the display-ready values of one upcoming payment row: formatted strings, a nullable
 * amount, and a status.
 */
package app.payments.upcoming.domain.model

import app.finance.products.ui.items.ListItem
import ru.teltarel.mbdg.android.datasource.models.FinanceType

data class UpcomingPaymentModel(
    val financeType: FinanceType,
    val paymentDate: String,
    val amount: String?,
    val title: String,
    val status:ListItem?
)

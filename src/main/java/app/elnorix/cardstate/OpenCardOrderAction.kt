/*
 * Navigation step that opens the digital card order screen, built from a card id and event id and
 * run against a NavController.
 */
package app.elnorix.cardstate

import androidx.navigation.NavController
import app.navigation.graph.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.order.view.DigitalCardOrderScreen

class OpenCardOrderAction(
    private val cardId: String,
    private val eventId: String
) : (NavController) -> Unit {

    override fun invoke(navController: NavController) {
        // The order screen builds its own argument bundle from both ids.
        val arguments = DigitalCardOrderScreen.createArguments(cardId, eventId)
        navigateTo(navController, R.id.digital_card_order_screen, arguments)
    }
}

/*
 * Opens the card limit change destination, passing card id, limit and start time as bundle
 * arguments.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavController
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto

class OpenCardLimitAction(
    private val cardId: String,
    private val limit: LimitDto,
    private val startNs: Long
) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        // Keys are plain strings, so the receiving screen has to use the same spelling to read
        // each value.
        val args = Bundle().apply {
            putString("card_id_key", cardId)
            putParcelable("card_limit_model", limit)
            putLong("start_ns", startNs)
        }
        navigation.navigate(R.id.card_limit_change, args, null, null)
    }
}

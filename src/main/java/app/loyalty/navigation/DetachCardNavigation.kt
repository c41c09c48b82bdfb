/*
 * Opens the card detach destination with the DeactivateProgram data under "DATA". It works like
 * DetachCardAction, with the same destination and key.
 */
package app.loyalty.navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.loyalty.bonus.model.DeactivateProgram as DetachData
import ru.teltarel.android.beta.R

class DetachCardNavigation(private val detachData: DetachData) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        Bundle().apply {
            putParcelable("DATA", detachData) }
            .run {
                navigation.navigate(R.id.card_loyalty_detach, this, null, null)
            }
    }
}

/*
 * Opens the card manage destination with ManageCardData under "DATA". It works like
 * ManageCardAction, with the same destination and key.
 */
package app.loyalty.navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.loyalty.bonus.model.ManageCardData
import ru.teltarel.android.beta.R

class ManageCardNavigation(private val manageData: ManageCardData) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        Bundle().apply {
            putParcelable("DATA", manageData) }
            .run {
                navigation.navigate(R.id.card_loyalty_manage, this, null, null)
            }
    }
}

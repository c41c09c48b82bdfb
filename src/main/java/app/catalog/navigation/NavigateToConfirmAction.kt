/*
 * Opens the confirmation screen, passing the confirm request as a parcelable argument.
 */
package app.catalog.navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.catalog.model.ConfirmRequest
import app.feature.common.ui.navigation.extensions.navigateTo
import ru.teltarel.android.beta.R

/**
 * Navigate to confirmation screen action.
 */
internal class NavigateToConfirmAction(private val confirmData: ConfirmRequest) : (NavController) -> Unit {
    override fun invoke(navigationController: NavController) {
        // The DATA key must match the one the confirmation screen reads its request from.
        val bundle = Bundle().apply { putParcelable("DATA", confirmData) }
        navigationController.navigateTo(R.id.current_confirm_screen, bundle)
    }
}

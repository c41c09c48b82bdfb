/*
 * Click handler typed as a plain (View) -> Unit, so it can be wrapped by ClickListenerAdapter; it
 * ignores the clicked view and opens a fixed terms page through NavigationHelper.
 */
package app.elrifen.confirmation2

import android.view.View
import app.cards.mapping.NavigationHelper
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.elrifen.view.ElriFenConfirmationScreen

// Opens the terms document when the terms link is clicked.
class ElriFenTermsLambda(val screen: ElriFenConfirmationScreen) : (View) -> Unit {

    override fun invoke(it: View) {
        // The context is fetched on each click rather than stored in this object.
        val context = screen.requireContext()
        NavigationHelper.openUrl(context, "https://bank.example/klientskie-dokumenty/dogovor-o-kompleksnom-bankovskom-obsluzhivanii/")
    }
}

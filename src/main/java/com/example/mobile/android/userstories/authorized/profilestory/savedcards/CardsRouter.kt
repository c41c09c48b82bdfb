package com.example.mobile.android.userstories.authorized.profilestory.savedcards

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.fragment.FragmentAware
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation
import savedcards.model.BankCard

/** Where the saved cards screens go. */
interface Router

class CardsRouter(val navContext: ScreenNavigationContext<Fragment>) : Router, FragmentAware<Fragment> {

    /** Opens the chosen card for changing. */
    fun onCardSelected(card: BankCard) = navContext.runNavigation {
        it.navigate(R.id.saved_card_change_screen, bundleOf("DATA" to card))
    }

    override fun attach(context: Fragment) = navContext.attach(context)
}

/** Leaves the saved cards for the screen before. */
object CloseScreenAction : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
    }
}

/** Adds a card: opens the change screen with no card, for a new one. */
class OpenCardTokenizationAction(private val router: CardsRouter) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.saved_card_change_screen)
    }
}

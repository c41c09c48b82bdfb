package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty

import app.loyalty.navigation.TravelScreenSetup
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyTravelScreen

/** Gives the travel program's screen its parts. */
object LoyaltyInjector {

    fun inject(screen: LoyaltyTravelScreen) = TravelScreenSetup.setup(screen)
}

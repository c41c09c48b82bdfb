/*
 * Declares a ScreenBase for LoyaltyScreen that also implements the empty CardActions interface.
 */
package app.loyalty.navigation

import app.screen.ScreenBase
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyScreen

class LoyaltyCardsHandler : CardActions, ScreenBase<LoyaltyScreen>()

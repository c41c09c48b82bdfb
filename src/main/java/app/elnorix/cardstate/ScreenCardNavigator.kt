/*
 * Turns card flow requests into navigation steps and runs them all through one shared screen
 * navigation context.
 */
package app.elnorix.cardstate

import androidx.fragment.app.Fragment
import app.navigation.navigate
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

// класс для осуществления переходов
class ScreenCardNavigator(
    val navigation: ScreenNavigationContext<Fragment>
) : CardNavigator {

    fun openCardOrder(
        cardId: String,
        eventId: String
    ) {
        navigate(navigation, OpenCardOrderAction(cardId, eventId))
    }

    fun openDecline(errorCode: String) {
        // The error code ends up in the decline screen's argument bundle.
        navigate(navigation, OpenDeclineAction(errorCode))
    }

}

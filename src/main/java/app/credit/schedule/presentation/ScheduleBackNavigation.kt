package app.credit.schedule.presentation

import androidx.navigation.NavController

/**
 * This is a stateless singleton; invoking it only calls popBackStack on the given navigation.
 */
object ScheduleBackNavigation : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}

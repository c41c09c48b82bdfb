package app.credit.schedule.presentation

import androidx.navigation.NavController as i_2

/**
 * This is a stateless singleton; invoking it only calls popBackStack on the given navigation.
 */
object ScheduleBackNavigation : (i_2) -> Unit {
    override fun invoke(navigation: i_2) {
        navigation.popBackStack()
    }
}

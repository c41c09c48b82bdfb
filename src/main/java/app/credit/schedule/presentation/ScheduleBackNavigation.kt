package app.credit.schedule.presentation

import b.v.i_2

/**
 * This is a stateless singleton; invoking it only calls f on the given navigation.
 */
object ScheduleBackNavigation : (i_2) -> Unit {
    override fun invoke(navigation: i_2) {
        navigation.f()
    }
}

package app.payments.upcoming.presentation

import b.v.i_2

/**
 * Function value that only calls f on the i_2 it receives.
 */
val PopNavigation: (i_2) -> Unit = { navigation -> navigation.f() }

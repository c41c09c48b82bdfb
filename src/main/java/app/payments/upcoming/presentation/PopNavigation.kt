package app.payments.upcoming.presentation

import androidx.navigation.NavController as i_2

/**
 * Function value that only calls popBackStack on the NavController it receives.
 */
val PopNavigation: (i_2) -> Unit = { navigation -> navigation.popBackStack() }

package app.about

import androidx.navigation.NavController as i_2

/**
 * Stateless singleton, so one instance can be shared as a function value.
 */
object PopBackAction : (i_2) -> Unit {
    override fun invoke(navigation: i_2) {
        navigation.popBackStack()
    }
}

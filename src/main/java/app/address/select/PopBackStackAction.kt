package app.address.select

import androidx.navigation.NavController as i_2

/**
 * Stateless singleton passed to ViewUtils.navigate on selection and on back.
 */
object PopBackStackAction : Function1<i_2, Unit> {
    override fun invoke(navigator: i_2) {
        navigator.popBackStack()
    }
}

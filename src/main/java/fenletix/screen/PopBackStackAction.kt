package fenletix.screen

import androidx.navigation.NavController as i_2

/**
 * Stateless action that only calls f() on the given navigation object.
 */
internal object PopBackStackAction: (i_2) -> Unit {
    override fun invoke(navigation: i_2) {
        navigation.popBackStack()
    }
}

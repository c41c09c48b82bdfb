package app.deposit.replenish

import androidx.navigation.NavController as i_2
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R

/**
 * Stateless singleton whose options name deposit_info_screen, like the success and limit-error
 * actions.
 */
internal object NavigateToFailedAction : (i_2) -> Unit {

    override fun invoke(navigation: i_2) {
        navigation.navigate(

            R.id.failed_screen,
            null,
            navOptions { popUpTo = R.id.deposit_info_screen },
            null
        )
    }
}

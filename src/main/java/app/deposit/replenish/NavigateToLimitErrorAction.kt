/*
 * Opens the limit error screen with the given title under the "title" argument. It first pops the
 * back stack down to the deposit info screen, which stays.
 */
package app.deposit.replenish

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R

internal class NavigateToLimitErrorAction(

    private val title: String
) : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {

        navigation.navigate(

            R.id.limit_error_screen,
            Bundle().apply {

                putString("title", title)
            },
            navOptions { popUpTo = R.id.deposit_info_screen },
            null
        )
    }
}

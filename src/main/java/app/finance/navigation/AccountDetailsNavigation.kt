/*
 * Navigation action that opens the account details screen, passing the account code as a string
 * argument under "ACCOUNT_CODE".
 */
package app.finance.navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

class AccountDetailsNavigation(private val accountCode: String) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        Bundle()
            .apply { putString("ACCOUNT_CODE", accountCode) }
            .let { navigation.navigateTo(R.id.details_info_screen, it) }
    }
}

/*
 * Navigation action that opens the history details screen, passing the entry uid as a string
 * argument under "uid".
 */
package app.finance.navigation

import android.os.Bundle
import androidx.navigation.NavController
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

class HistoryDetailsNavigation(private val uid: String) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        Bundle()
            .apply { putString("uid", uid) }
            .let { navigation.navigateTo(R.id.history_details_screen, it) }
    }
}

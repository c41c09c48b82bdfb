/*
 * Navigates to the history details destination, passing the uid in a Bundle under the key "uid".
 */
package app.history.navigation

import android.os.Bundle
import androidx.navigation.NavController
import ru.teltarel.android.beta.R

class OpenHistoryDetailsAction(private val uid: String) : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        val bundle = Bundle()
        bundle.putString("uid", uid)
        navigation.navigate(R.id.history_details_screen, bundle)
    }
}

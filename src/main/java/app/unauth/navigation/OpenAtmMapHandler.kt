/*
 * A stateless singleton, so one instance serves every ATM action; ACTION_VIEW lets an app that
 * handles web links show the page.
 */
package app.unauth.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/**
 * Opens the ATM locations page
 */
object OpenAtmMapHandler : (FragmentActivity) -> Unit {

    override fun invoke(it: FragmentActivity) {
        val uri = Uri.parse("https://www.lender.example/bankomaty")
        it.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

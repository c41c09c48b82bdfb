/*
 * Opens the system dialer prefilled with the given number as a tel: URI; ACTION_DIAL does not
 * place the call.
 */
package app.unauth.navigation

import androidx.fragment.app.FragmentActivity
import android.content.Intent
import android.net.Uri

class DialPhoneHandler(private val phone: String) : (FragmentActivity) -> Unit {

    override fun invoke(it: FragmentActivity) {
        it.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}

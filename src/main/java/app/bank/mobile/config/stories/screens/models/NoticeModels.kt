package app.bank.mobile.config.stories.screens.models

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment

/** The notices' common action: call the bank's phone. */
private fun DialogFragment.dial(phone: String) =
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

/** The client is blocked: the bank can be called; the button leaves the app's session. */
class BlockedModel(private val phone: String, private val leave: (DialogFragment) -> Unit) {

    fun callBank(screen: DialogFragment) = screen.dial(phone)

    fun close(screen: DialogFragment) = leave(screen)
}

/** Something went wrong: the bank can be called; the button closes the notice so the user can retry. */
class SomethingModel(private val phone: String) {

    fun callBank(screen: DialogFragment) = screen.dial(phone)

    fun close(screen: DialogFragment) = screen.dismiss()
}

/** The anti-fraud check stopped an operation: the button passes the notice's text on to the bank. */
class PTAFBlockedModel {

    fun sendMessage(screen: DialogFragment, message: String) {
        screen.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message), null))
        screen.dismiss()
    }
}

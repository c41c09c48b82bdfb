package app.googlepay.nfc

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.nfc.cardemulation.CardEmulation

/** Asks the user to make Google Pay the device's default contactless payment service. */
internal class NfcRequester(private val activity: Activity) {

    val context: Context
        get() = activity

    fun request() {
        val intent = Intent(CardEmulation.ACTION_CHANGE_DEFAULT)
            .putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT)
            .putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, ComponentName(GMS_PACKAGE, HCE_SERVICE))
        activity.startActivity(intent)
    }

    private companion object {
        const val GMS_PACKAGE = "com.google.android.gms"
        const val HCE_SERVICE = "com.google.android.gms.tapandpay.hce.service.TpHceService"
    }
}

package platform.mobile.core.app.scan.card.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep

/** The activity's NFC adapter and what it takes to route a card held to the phone to it. */
class NfcUtils(val activity: Activity) {

    val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(activity)

    val pendingIntent: PendingIntent = PendingIntent.getActivity(
        activity, 0, Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE
    )

    companion object {
        /** Cards speak ISO 14443-4 (IsoDep). */
        val intentFilters: Array<IntentFilter> = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
        val techLists: Array<Array<String>> = arrayOf(arrayOf(IsoDep::class.java.name))

        /** Whether the phone has NFC and it is turned on. */
        fun isGranted(context: Context): Boolean = NfcAdapter.getDefaultAdapter(context)?.isEnabled == true
    }
}

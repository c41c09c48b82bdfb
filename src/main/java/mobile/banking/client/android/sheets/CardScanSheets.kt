package mobile.banking.client.android.sheets

import android.Manifest
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.config.ModuleMarker
import app.config.StringResources
import com.google.android.material.bottomsheet.BottomSheetDialog
import mobile.banking.client.android.card.scan.check.PermissionUtils
import mobile.banking.client.android.features.actions.event.ActionEvent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.scan.card.nfc.presentation.ScanNfcCardScreen

/** A bottom sheet of actions, one line each; choosing one closes it and hands the action on. */
class ActionsSheet(context: Context, actions: List<Pair<CharSequence, String>>) : BottomSheetDialog(context) {

    var onAction: ((ActionEvent) -> Unit)? = null

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            actions.forEach { (title, action) ->
                addView(TextView(context).apply {
                    text = title
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener {
                        dismiss()
                        onAction?.invoke(ActionEvent(action))
                    }
                })
            }
        })
    }
}

/** The ways to scan a card: with the camera or by NFC. */
fun cardScan(context: Context, source: ModuleMarker) = ActionsSheet(
    context,
    listOf(
        (source as StringResources).getString("scan_card_camera") to "SCAN_CARD_CAMERA_ACTION",
        source.getString("scan_card_nfc") to "SCAN_CARD_NFC_ACTION"
    )
)

/** Asks for the camera unless it is allowed already. */
fun permissionCamera(fragment: Fragment) {
    if (!PermissionUtils.isGranted(fragment.requireContext())) {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
    }
}

/** Reads the card by NFC (the result comes back to the fragment under "CARD_EXTRA"); says so when the phone has none. */
fun permissionNfc(fragment: Fragment) {
    val context = fragment.requireContext()
    if (NfcAdapter.getDefaultAdapter(context) == null) {
        Toast.makeText(context, R.string.scan_card_nfc_unavailable, Toast.LENGTH_LONG).show()
    } else {
        fragment.startActivityForResult(Intent(context, ScanNfcCardScreen::class.java), REQUEST_SCAN_CARD)
    }
}

private const val REQUEST_CAMERA = 31
private const val REQUEST_SCAN_CARD = 30

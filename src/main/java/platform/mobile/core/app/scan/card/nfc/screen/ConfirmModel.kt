package platform.mobile.core.app.scan.card.nfc.screen

import android.content.Intent
import android.provider.Settings
import app.ui.sheet.MessageSheetView
import ru.teltarel.mbdg.android.scan.card.nfc.presentation.ScanNfcCardScreen

/** The "NFC is off" sheet's buttons: the top one opens the NFC settings, the other leaves the scan. */
class ConfirmModel(private val screen: ScanNfcCardScreen, private val sheet: MessageSheetView) : (Int) -> Unit {
    override fun invoke(buttonId: Int) {
        if (buttonId == sheet.innerTopButtonId) {
            screen.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        } else {
            screen.finish()
        }
    }
}

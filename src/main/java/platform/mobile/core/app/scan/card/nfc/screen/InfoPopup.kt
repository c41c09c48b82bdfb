package platform.mobile.core.app.scan.card.nfc.screen

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views of the NFC scan screen. */
class InfoPopup(val root: View, val info: TextView, val cancelButton: ButtonView)

package support.android.views.helpers

import android.app.Activity
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.mbdg.android.scan.card.nfc.presentation.ScanNfcCardScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesign2

/** The NFC scan screen's view helpers. */
object ViewUtils {

    /** Gives the button the plain secondary look, enabled. */
    @JvmStatic
    fun resetButton(button: ButtonView) {
        button.design = ButtonDesign2()
        button.isEnabled = true
    }

    /** A UI context of [activity] for a view built in code. */
    @JvmStatic
    fun requireViewManager(activity: Activity, owner: ScanNfcCardScreen, setContentView: Boolean, name: String, view: View, viewName: String): ViewManager =
        AnkoContextImpl(activity, owner, setContentView)
}

/*
 * Finds the ViewIds.bottomView child of the wrapped SavingView on every invoke, or null when
 * absent.
 */
package app.ui.saving

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.savingview.SavingView

class SavingBottomView(private val savingView: SavingView) : () -> TextView? {
    override fun invoke(): TextView? {
        return savingView.findViewById(ViewIds.bottomView)
    }
}

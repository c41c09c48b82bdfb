/*
 * Finds the ViewIds.iconView child of the wrapped SavingView on every invoke, or null when absent.
 */
package app.ui.saving

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.savingview.SavingView

class SavingIconView(private val savingView: SavingView) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return savingView.findViewById(ViewIds.iconView)
    }
}

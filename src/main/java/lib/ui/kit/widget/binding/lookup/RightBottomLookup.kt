/*
 * On each call, searches the HistoryItemView again for the ViewIds.rightBottomViewId view and
 * casts it to TextView; the cast throws if that view is absent.
 */
package lib.ui.kit.widget.binding.lookup

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.historyitemview.HistoryItemView

/**
 * Класс для поиска кастомного View.
 */
class RightBottomLookup(private val itemView: HistoryItemView) : () -> TextView {

    override fun invoke(): TextView {
        return itemView.findViewById(ViewIds.rightBottomViewId) as TextView
    }

}

/*
 * On each call, searches the HistoryItemView again for the ViewIds.avatarViewId view and casts it
 * to ImageView; the cast throws if that view is absent.
 */
package lib.ui.kit.widget.binding.lookup

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.historyitemview.HistoryItemView

/**
 * Класс для поиска кастомного View.
 */
class AvatarViewLookup(private val itemView: HistoryItemView) : () -> ImageView {

    override fun invoke(): ImageView {
        return itemView.findViewById(ViewIds.avatarViewId) as ImageView
    }

}

package app.productinfo.binders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.source.model.BadgeView
import ru.teltarel.mbdg.rbmk.components.historyitemview.HistoryItemView

/** An operation's row of the history list; [requisiteId] is the uid its click opens. */
class HistoryItemHolder(val view: HistoryItemView) : RecyclerView.ViewHolder(view) {
    var requisiteId: String = ""
}

/** A day's title row of the history list. */
class HeaderTitleHolder(val root: View, val title: TextView) : RecyclerView.ViewHolder(root)

/** The history's title bar with its search button. */
class HistoryHeaderHolder(val view: View, val title: TextView, val image: ImageView)

/** A centred badge button above a list. */
class HeaderHolder(val view: View, val button: BadgeView)

/** A product page's history title row, which the sticky header follows. */
class StickyHeaderHolder(val view: View) : RecyclerView.ViewHolder(view)

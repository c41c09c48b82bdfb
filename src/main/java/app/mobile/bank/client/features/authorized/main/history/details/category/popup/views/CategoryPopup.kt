package app.mobile.bank.client.features.authorized.main.history.details.category.popup.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views of a category's description popup. */
class CategoryPopupViews(
    val root: View,
    val titleView: TextView,
    val subtitleView: TextView,
    val messageView: TextView,
    val actionButton: ButtonView,
    val secondaryButton: ButtonView
)

/** A category's popup: title, subtitle and message over its two buttons. */
fun createCategoryPopup(context: Context): CategoryPopupViews {
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        setPadding(dip(16), dip(16), dip(16), dip(16))
    }
    fun text() = TextView(context).also { root.addView(it) }
    val title = text()
    val subtitle = text()
    val message = text()
    val action = ButtonView(context).also { root.addView(it) }
    val secondary = ButtonView(context).also { root.addView(it) }
    return CategoryPopupViews(root, title, subtitle, message, action, secondary)
}

package app.mobile.client.main.stories.authorized.home.cashback.categories.info.dialog.layout

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** A cashback category's description: its title, text and warning over the confirm and close buttons. */
class CategoriesInfoLayout(
    val root: View,
    val title: TextView,
    val description: TextView,
    val warning: TextView,
    val confirmButton: ButtonView,
    val closeButton: ButtonView
) {
    companion object {
        fun create(context: Context): CategoriesInfoLayout {
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setBackgroundColor(Color.WHITE)
                setPadding(dip(16), dip(16), dip(16), dip(16))
            }
            fun text(size: Float) = TextView(context).apply { textSize = size }.also { root.addView(it) }
            val title = text(20f)
            val description = text(15f)
            val warning = text(13f).apply { setTextColor(Color.rgb(0xC6, 0x28, 0x28)) }
            val confirm = ButtonView(context).also { root.addView(it) }
            val close = ButtonView(context).also { root.addView(it) }
            return CategoriesInfoLayout(root, title, description, warning, confirm, close)
        }
    }
}

package app.bank.client.core.stories.authorized.payments.failure.screen.layout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.TextButtonDesign

/** The popup that tells a screen's data failed to load: title, message, a support note, retry and close. */
class FailedScreenHolder(
    val root: View,
    val title: TextView,
    val message: TextView,
    val support: TextView,
    val retryButton: ButtonView,
    val closeButton: ButtonView
) {
    companion object {
        @JvmStatic
        fun create(context: Context): FailedScreenHolder {
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.gravity = Gravity.CENTER_HORIZONTAL
            root.setBackgroundColor(0xFFFFFFFF.toInt())
            root.setPadding(context.dip(16), context.dip(96), context.dip(16), context.dip(32))
            fun text(style: Int) = TextView(context).apply {
                setTextAppearance(style)
                gravity = Gravity.CENTER
                root.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = context.dip(12) })
            }
            val title = text(R.style.Rbmk_Title5)
            val message = text(R.style.Rbmk_TextRegular)
            val support = text(R.style.Rbmk_TextRegular)
            val retry = ButtonView(context).apply { design = ButtonDesignPrimary() }
            root.addView(retry, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = context.dip(24) })
            val close = ButtonView(context).apply { design = TextButtonDesign(); setTitle("Закрыть") }
            root.addView(close, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = context.dip(8) })
            return FailedScreenHolder(root, title, message, support, retry, close)
        }
    }
}

package app.client.core.common.features.payments.sbp.views

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.mobile.bank.core.utils.prepare
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The SBP code's error message over the whole window: a title, the message and a button, with room for a second one. */
class DialogBinding(
    val root: LinearLayout,
    val title: TextView,
    val message: TextView,
    val actionButton: ButtonView,
    val secondaryView: ButtonView
) {
    companion object {
        fun inflate(inflater: LayoutInflater): DialogBinding {
            val context = inflater.context
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(dip(16), dip(16), dip(16), dip(16))
            }
            val title = TextView(context).apply { TextViewCompat.setTextAppearance(this, R.style.Rbmk_Title3) }
            val message = TextView(context).apply { TextViewCompat.setTextAppearance(this, R.style.Rbmk_TextRegular) }
            val action = ButtonView(context).apply { prepare() }
            val secondary = ButtonView(context)
            listOf(title, message, action, secondary).forEach { root.addView(it) }
            return DialogBinding(root, title, message, action, secondary)
        }
    }
}

package app.mobile.client.core.stories.authorized.main.spendlimit.screen

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** Builds the no-limits screen: its text in the middle and the button under it. */
object NoLimitsHolderFactory {
    @JvmStatic
    fun create(context: Context): NoLimitsHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(context.colorAttr(R.attr.backgroundColorWhite))
            val padding = context.dip(16)
            setPadding(padding, padding, padding, padding)
        }
        val text = TextView(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.Rbmk_TextRegular)
            gravity = Gravity.CENTER
        }
        val button = ButtonView(context).apply { design = ButtonDesignPrimary() }
        root.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = context.dip(24)
        })
        return NoLimitsHolder(root, text, button)
    }
}

package app.bank.mobile.android.userstories.authorized.deposits.opening.presentation.view.holder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary

/** A result screen: its icon, title and subtitle, and two buttons under them. */
class ResultHolder(
    val root: View,
    val icon: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val mainButton: ButtonView,
    val secondButton: ButtonView
)

fun Context.createDepositHolder(): ResultHolder {
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(colorAttr(R.attr.backgroundColorWhite))
        val padding = dip(16)
        setPadding(padding, padding, padding, padding)
    }
    val icon = ImageView(this)
    fun text(style: Int) = TextView(this).apply {
        TextViewCompat.setTextAppearance(this, style)
        gravity = Gravity.CENTER
    }
    val title = text(R.style.Rbmk_Title5)
    val subtitle = text(R.style.Rbmk_TextRegular)
    val second = ButtonView(this).apply { design = ButtonDesign2() }
    val main = ButtonView(this).apply { design = ButtonDesignPrimary() }
    root.addView(icon, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    listOf(title, subtitle, second, main).forEach {
        root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dip(16) })
    }
    return ResultHolder(root, icon, title, subtitle, main, second)
}

package app.ui.holder

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.failed.FailedScreenHolder
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import viewutil.themeColor
import ru.teltarel.android.beta.R

/** Builds a load error's sheet: centred texts over the retry and close buttons. */
fun Context.createFailedHolder(): FailedScreenHolder {
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(themeColor(R.attr.backgroundColorWhite))
        setPadding(dip(16), dip(16), dip(16), dip(16))
    }
    fun text() = TextView(this).apply { gravity = Gravity.CENTER }.also { root.addView(it) }
    val title = text()
    val description = text()
    val retry = ButtonView(this).apply { design = ButtonDesign2() }.also { root.addView(it) }
    val close = ButtonView(this).apply { design = SecondaryButtonDesign() }.also { root.addView(it) }
    val support = text()
    return FailedScreenHolder(root, title, description, support, retry, close)
}

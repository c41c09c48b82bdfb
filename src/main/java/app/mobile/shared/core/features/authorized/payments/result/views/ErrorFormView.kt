package app.mobile.shared.core.features.authorized.payments.result.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign

/** A failure's form: its [title], [description] and [details], retry ([firstButton]) and close ([secondButton]). */
class ErrorFormView(
    val root: View,
    val title: TextView,
    val description: TextView,
    val details: TextView,
    val firstButton: ButtonView,
    val secondButton: ButtonView
)

fun Context.create(): ErrorFormView {
    val title = TextView(this)
    val description = TextView(this)
    val details = TextView(this)
    val firstButton = ButtonView(this).apply { design = ButtonDesignPrimary() }
    val secondButton = ButtonView(this).apply { design = SecondaryButtonDesign() }
    val root = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        listOf(title, description, details, firstButton, secondButton).forEach(::addView)
    }
    return ErrorFormView(root, title, description, details, firstButton, secondButton)
}

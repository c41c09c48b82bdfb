package app.mobile.client.core.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.dpToPx

/**
 * A full-screen error: title, subtitle, description, a button ([onButtonClick]) and a footer link
 * ([onIdle]); either closes it first.
 */
class BranchesListAdapterHelper(context: Context) : Dialog(context, android.R.style.Theme_Material_Light_NoActionBar) {

    var onIdle: () -> Unit = {}
    var onButtonClick: () -> Unit = {}

    private val title = text(context, R.style.Rbmk_TextSemibold)
    private val subtitle = text(context, R.style.Rbmk_TextRegular)
    private val description = text(context, R.style.Rbmk_TextRegular)
    private val button = ButtonView(context)
    private val footer = text(context, R.style.Rbmk_TextRegular)

    init {
        val padding = context.dpToPx(16)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        listOf(title, subtitle, description, button, footer).forEach {
            root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        button.setOnClickListener { dismiss(); onButtonClick() }
        footer.setOnClickListener { dismiss(); onIdle() }
        setContentView(root)
    }

    override fun setTitle(text: CharSequence?) { title.text = text }

    fun setSubtitle(text: CharSequence?) { subtitle.text = text }

    fun setDescription(text: CharSequence?) { description.text = text }

    fun setButtonText(text: CharSequence?) { button.title = text }

    fun setFooter(text: CharSequence?) { footer.text = text }

    private fun text(context: Context, style: Int) = TextView(context).apply {
        TextViewCompat.setTextAppearance(this, style)
        gravity = Gravity.CENTER_HORIZONTAL
    }
}

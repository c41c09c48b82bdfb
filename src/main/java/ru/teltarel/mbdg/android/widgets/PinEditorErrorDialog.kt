package ru.teltarel.mbdg.android.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import viewutil.dpToPx

/** The views of [PinEditorErrorDialog]. */
class PinEditorErrorViews(
    val closeButton: ImageView,
    val title: TextView,
    val message: TextView,
    val actionButton: ButtonView,
    val secondaryButton: ButtonView,
    val neutralButton: ButtonView
)

/**
 * Tells that the PIN could not be changed: [positiveButton] tries again ([onResumeClick]), the
 * other two buttons leave ([onSecondaryClick]).
 */
class PinEditorErrorDialog(context: Context) : Dialog(context) {

    val views: PinEditorErrorViews

    var title: String? = null
    var message: String? = null
    var positiveButton: String? = null
    var negativeButton: String? = null
    var neutralButton: String? = null
    var onResumeClick: (View) -> Unit = {}
    var onSecondaryClick: (View) -> Unit = {}

    init {
        val padding = context.dpToPx(16)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        fun text(style: Int) = TextView(context).apply {
            TextViewCompat.setTextAppearance(this, style)
            gravity = Gravity.CENTER_HORIZONTAL
        }
        views = PinEditorErrorViews(
            ImageView(context).apply { setImageResource(R.drawable.ic_navigation_primary_left) },
            text(R.style.Rbmk_TextSemibold),
            text(R.style.Rbmk_TextRegular),
            ButtonView(context),
            ButtonView(context),
            ButtonView(context)
        )
        listOf(views.closeButton, views.title, views.message, views.actionButton, views.secondaryButton, views.neutralButton).forEach {
            root.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        views.closeButton.setOnClickListener { dismiss() }
        views.actionButton.setOnClickListener { dismiss(); onResumeClick(it) }
        views.secondaryButton.setOnClickListener { dismiss(); onSecondaryClick(it) }
        views.neutralButton.setOnClickListener { dismiss(); onSecondaryClick(it) }
        setContentView(root)
        setCancelable(false)
    }

    override fun show() {
        views.title.text = title
        views.message.text = message
        views.actionButton.title = positiveButton
        views.secondaryButton.title = negativeButton
        views.neutralButton.title = neutralButton
        super.show()
    }
}

package app.payments.uin.search.viewmodel

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * The wait of a search that the user may stop: a spinner, a title, a description, what the bank
 * keeps searching by, and the button that stops it.
 */
class CancelableProgressView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val subscribedView = TextView(context)
    private val button = Button(context)

    var title: CharSequence?
        get() = titleView.text
        @JvmName("assignTitle") set(value) { titleView.text = value }

    var buttonText: CharSequence?
        get() = button.text
        @JvmName("assignButtonText") set(value) { button.text = value }

    var subscribedText: CharSequence?
        get() = subscribedView.text
        @JvmName("assignSubscribedText") set(value) {
            subscribedView.text = value
            subscribedView.isVisible = !value.isNullOrEmpty()
        }

    var onButtonClick: (() -> Unit)? = null
        @JvmName("assignOnButtonClick") set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        listOf(titleView, descriptionView, subscribedView).forEach {
            it.gravity = Gravity.CENTER
            addView(it)
        }
        subscribedView.isVisible = false
        button.setOnClickListener { onButtonClick?.invoke() }
        addView(button)
    }

    fun setTitle(value: CharSequence?) { title = value }

    fun setDescription(value: CharSequence?) { descriptionView.text = value }

    fun setButtonText(value: CharSequence?) { buttonText = value }

    fun setSubscribedText(value: CharSequence?) { subscribedText = value }

    fun setOnButtonClick(listener: (() -> Unit)?) { onButtonClick = listener }

    fun show() { isVisible = true }

    fun hide() { isVisible = false }
}

package app.bank.client.mobile.dialogs

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A failure told from below: its title, description and hint, with "retry" and "back". */
class ErrorSheet(context: Context) : BottomSheetDialog(context) {

    private val title = TextView(context).apply { textSize = 20f }
    private val description = TextView(context).apply { textSize = 15f }
    private val hint = TextView(context).apply { textSize = 13f }
    private val retry = Button(context)
    private val back = Button(context, null, android.R.attr.borderlessButtonStyle)

    var onRetryClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null

    init {
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            listOf(title, description, hint, retry, back).forEach { addView(it) }
        })
        retry.setOnClickListener {
            dismiss()
            onRetryClick?.invoke()
        }
        back.setOnClickListener {
            dismiss()
            onBackClick?.invoke()
        }
    }

    fun setErrorTitle(text: String) {
        title.text = text
    }

    fun setErrorDescription(text: String) {
        description.text = text
    }

    fun setHint(text: String) {
        hint.text = text
    }

    fun setRetryText(text: String) {
        retry.text = text
    }

    fun setBackText(text: String) {
        back.text = text
    }
}

package common.format.text.spans

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Text and sheet helpers of the savings account screen. */
object InfoPopup {

    /** Appends [text] marked with [span]. */
    fun appendWithSpan(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder =
        builder.append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    /** Shows [view] in a bottom sheet and hands the sheet back, to be dismissed. */
    fun showBottomSheet(context: Context, view: View): Dialog = BottomSheetDialog(context).apply {
        setContentView(view)
        show()
    }
}

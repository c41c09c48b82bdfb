package app.config.stories.main.common.otp

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/** The input of an OTP code: digits only, at most the code's length. */
class OtpInputView(context: Context) : AppCompatEditText(context) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun maxLength(length: Int) {
        filters = arrayOf(InputFilter.LengthFilter(length))
    }

    /** Empties the code typed. */
    fun clear() {
        text = null
    }

    /** Focuses the input and shows the keyboard for it. */
    fun requestInput() {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

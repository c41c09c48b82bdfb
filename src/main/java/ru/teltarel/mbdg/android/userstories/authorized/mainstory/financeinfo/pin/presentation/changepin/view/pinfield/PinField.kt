package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.pinfield

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A digit input of [length] places that hands the whole PIN on once the last place is filled; the
 * digits themselves are not shown, subclasses draw the places.
 */
open class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /** Told the PIN once all its places are filled. */
    interface OnTextCompleteListener {
        fun onComplete(pin: String)
    }

    val length: Int = 4
    private var listener: OnTextCompleteListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(length))
        isCursorVisible = false
        setTextColor(Color.TRANSPARENT)
        background = null
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (s.length == length) listener?.onComplete(s.toString())
            }
        })
    }

    fun setOnTextCompleteListener(listener: OnTextCompleteListener) {
        this.listener = listener
    }
}

/*
 * Groups digits in fours, separated by spaces at positions 4, 9 and 14, and caps the total length
 * at maxLength. Spaces count toward that limit. Edits and setValue run formatDigits on the
 * Editable. getValue returns only the digits, and setValue ignores null.
 */
package ui.formatters

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText

open class LimitedDigitsFormatter(private val maxLength: Int) : TextFormatter {

    override fun setup(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.keyListener = DigitsKeyListener.getInstance("1234567890 ")
        // LengthFilter counts every character, spaces included, against maxLength.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) {
    }

    override fun afterTextChanged(source: Editable, editText: EditText) {
        formatDigits(source)
    }

    private fun formatDigits(s: Editable) {
        var i = 0
        while (i < s.length) {
            // For example, 1234567890123456 becomes 1234 5678 9012 3456, which is 19 characters. A
            // space typed at any other index is removed.
            val insertSpace = i in GROUP_POSITIONS && !Character.isWhitespace(s[i])
            val removeSpace = i !in GROUP_POSITIONS && Character.isWhitespace(s[i])
            if (insertSpace) {
                s.insert(i, " ")
            } else if (removeSpace) {
                s.delete(i, i + 1)
                continue
            }
            i++
        }
        if (s.length > maxLength) {
            // The cut comes after grouping, so inserted spaces can push trailing digits out.
            s.delete(maxLength, s.length)
        }
    }

    override fun getValue(editText: EditText): CharSequence {
        return editText.text.toString().replace("[\\D]".toRegex(), "")
    }

    override fun setValue(value: CharSequence?, editText: EditText) {
        value?.let {
            editText.setText(it.toString().replace("[\\D]".toRegex(), ""))
            formatDigits(editText.text)
        }
    }

    private companion object {
        val GROUP_POSITIONS = intArrayOf(4, 9, 14)
    }
}

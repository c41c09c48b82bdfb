/*
 * Digit entry shaped by formatByPatternPayeeAcc and then formatBySizeFullPayeeAcc, run in that
 * order on the live Editable after each change and after setValue. Keys are limited to digits and
 * space, and both getValue and setValue drop whitespace.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import formatting.formatByPatternPayeeAcc
import formatting.formatBySizeFullPayeeAcc

class SpacedDigitsFormatter : TextFormatter {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, view: EditText) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, view: EditText) {}

    override fun afterTextChanged(s: Editable, view: EditText) {
        // This is taken before cleanDigits edits s, so the check below compares the text before
        // and after the helpers.
        val index = view.selectionEnd
        val oldValueLine = s.toString()
        cleanDigits(s)
        val newValueLine = s.toString()
        if (index < s.length && oldValueLine.substring(0, index) == newValueLine.substring(0, index)) {
            view.setSelection(index)
        }
    }

    override fun setup(view: EditText) {
        with(view) {
            inputType = InputType.TYPE_CLASS_NUMBER
            keyListener = DigitsKeyListener.getInstance("1234567890 ")
        }
    }

    override fun getValue(view: EditText): CharSequence {
        return view.text.toString().replace("\\s".toRegex(), "")
    }

    override fun setValue(value: CharSequence?, view: EditText) {
        // A null value is ignored. Otherwise whitespace is removed before the text is set and
        // formatted.
        value?.toString()?.replace("\\s".toRegex(), "")?.let {
            view.setText(it)
            val text = view.text
            text.formatByPatternPayeeAcc()
            text.formatBySizeFullPayeeAcc()
        }
    }

    fun cleanDigits(s: Editable) {
        s.formatByPatternPayeeAcc()
        s.formatBySizeFullPayeeAcc()
    }
}

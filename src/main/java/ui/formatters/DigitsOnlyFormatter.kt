/*
 * Handles digit entry shaped by formatByPatternPassport and then formatBySizeFullPassport, both
 * run on the live Editable after each change and after setValue. setup limits keys to digits and
 * space. getValue strips whitespace, so spaces in the text are not returned.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import formatting.formatByPatternPassport
import formatting.formatBySizeFullPassport

class DigitsOnlyFormatter : TextFormatter {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, view: EditText) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, view: EditText) {}

    override fun afterTextChanged(s: Editable, view: EditText) {
        // This is captured before the helpers edit s. The cursor is put back only when it still
        // falls inside the text and the prefix before it is unchanged.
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
        // Whitespace is stripped first, and a null value leaves the view untouched.
        value?.toString()?.replace("\\s".toRegex(), "")?.let {
            view.setText(it)
            val text = view.text
            text.formatByPatternPassport()
            text.formatBySizeFullPassport()
        }
    }

    fun cleanDigits(s: Editable) {
        s.formatByPatternPassport()
        s.formatBySizeFullPassport()
    }
}

/*
 * Digit entry shaped by formatByPatternSnils and then formatBySizeSnils, both applied in place to
 * the Editable on each change and after setValue. Keys are limited to digits, dash and space,
 * while getValue and setValue keep digits only.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import formatting.formatByPatternSnils
import formatting.formatBySizeSnils

class SnilsFormatter : TextFormatter {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, view: EditText) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, view: EditText) {}

    override fun afterTextChanged(s: Editable, view: EditText) {
        // The cursor is restored only if it is still inside the text and nothing before it
        // changed.
        val index = view.selectionEnd
        val oldValueLine = s.toString()
        cleanDigitsAndDashes(s)
        val newValueLine = s.toString()
        if (index < s.length && oldValueLine.substring(0, index) == newValueLine.substring(0, index)) {
            view.setSelection(index)
        }
    }

    override fun setup(view: EditText) {
        with(view) {
            inputType = InputType.TYPE_CLASS_NUMBER
            keyListener = DigitsKeyListener.getInstance("1234567890- ")
        }
    }

    override fun getValue(view: EditText): CharSequence {
        // [\\D] removes dashes and spaces alike, so "123-456 789" yields "123456789".
        return view.text.toString().replace("[\\D]".toRegex(), "")
    }

    override fun setValue(value: CharSequence?, view: EditText) {
        value?.toString()?.replace("[\\D]".toRegex(), "")?.let {
            view.setText(it)
            val text = view.text
            // The pattern helper runs first, then the size helper, matching cleanDigitsAndDashes.
            text.formatByPatternSnils()
            text.formatBySizeSnils()
        }
    }

    fun cleanDigitsAndDashes(s: Editable) {
        s.formatByPatternSnils()
        s.formatBySizeSnils()
    }

}

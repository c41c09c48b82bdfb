/*
 * Upper-cased text entry shaped by formatByPatternFine and then formatBySizeFine, applied in place
 * after every change and after setValue. setup adds an AllCaps filter for the text class, and
 * getValue and setValue strip whitespace.
 */
package ui.formatters

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import formatting.formatByPatternFine
import formatting.formatBySizeFine

class UpperCaseFormatter : TextFormatter {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, view: EditText) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, view: EditText) {}

    override fun afterTextChanged(s: Editable, view: EditText) {
        // This is saved before normalizeCase and reapplied only if it is still within the text and
        // the part before it is unchanged.
        val index = view.selectionEnd
        val oldValueLine = s.toString()
        normalizeCase(s)
        val newValueLine = s.toString()
        if (index < s.length && oldValueLine.substring(0, index) == newValueLine.substring(0, index)) {
            view.setSelection(index)
        }
    }

    override fun setup(view: EditText) {
        with(view) {
            filters = arrayOf(InputFilter.AllCaps())
            inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    override fun getValue(view: EditText): CharSequence {
        // Only whitespace is removed, so any other characters the helpers leave stay in the value.
        return view.text.toString().replace("\\s".toRegex(), "")
    }

    override fun setValue(value: CharSequence?, view: EditText) {
        value?.toString()?.replace("\\s".toRegex(), "")?.let {
            view.setText(it)
            val text = view.text
            text.formatByPatternFine()
            text.formatBySizeFine()
        }
    }

    fun normalizeCase(s: Editable) {
        s.formatByPatternFine()
        s.formatBySizeFine()
    }
}

/*
 * Free-text entry whose only rule, applied after each change, is limitLengthTo with this view.
 * setup clears filters and any transformation method, so text appears as typed.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.widget.EditText
import viewutil.limitLengthTo

class LimitedTextFormatter : TextFormatter {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, view: EditText) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, view: EditText) {}

    override fun afterTextChanged(s: Editable, view: EditText) {
        s.limitLengthTo(view)
    }

    override fun setup(view: EditText) {
        with(view) {
            inputType = InputType.TYPE_CLASS_TEXT
            filters = emptyArray()
            transformationMethod = null
        }
    }

    override fun getValue(view: EditText): CharSequence? {
        return view.text
    }

    override fun setValue(value: CharSequence?, view: EditText) {
        view.setText(value)
        // The cursor goes to the end of the value, or to 0 for null.
        view.setSelection(value?.length ?: 0)
    }
}

/*
 * Contract for a formatter that drives one EditText. setup configures input type, filters or key
 * listener. The three callbacks take the TextWatcher arguments plus the field. setValue and
 * getValue convert between values and displayed text.
 */
package ui.formatters

import android.text.Editable
import android.widget.EditText

interface TextFormatter {
    fun setup(editText: EditText)

    fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText)

    fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText)

    fun afterTextChanged(source: Editable, editText: EditText)

    fun setValue(value: CharSequence?, editText: EditText)

    fun getValue(editText: EditText): CharSequence?
}

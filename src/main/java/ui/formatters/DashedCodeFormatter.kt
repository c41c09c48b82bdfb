/*
 * Keeps a typed code to letters and digits, with dashes at fixed indices and at most 18
 * characters. setup installs an AllCaps filter, and both afterTextChanged and setValue run
 * enforceCodeRules, which edits the Editable in place.
 */
package ui.formatters

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText

class DashedCodeFormatter : TextFormatter {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, view: EditText) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, view: EditText) {}

    override fun afterTextChanged(s: Editable, view: EditText) {
        // The cursor is read before the edit and restored only while it is still inside the text
        // and everything before it is unchanged.
        val index = view.selectionEnd
        val oldValueLine = s.toString()
        enforceCodeRules(s)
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
        // Only whitespace is stripped, so the dashes stay in the value.
        return view.text.toString().replace("\\s".toRegex(), "")
    }

    override fun setValue(value: CharSequence?, view: EditText) {
        val text = value?.toString()
            ?.replace("\\s".toRegex(), "")
        if (text != null) {
            view.setText(text)
            val newValue = view.text
            enforceCodeRules(newValue)
        }
    }

    fun enforceCodeRules(s: Editable) {
        var i = 0
        // A dash is inserted at each index in newlineChars that lacks one. Elsewhere, any
        // character that is not a letter or digit is deleted and i is not advanced, so the shifted
        // character is checked next.
        while (i < s.length) {
            val digit = s[i]
            val insertDash = newlineChars.contains(i) && digit != '-'
            val deleteChar = if (newlineChars.contains(i) || digit.isDigit() || digit.isLetter()) {
                false
            } else {
                true
            }
            if (insertDash) {
                // The character that was at i now sits at i + 1 and is checked on the next pass.
                s.insert(i, "-")
            } else if (deleteChar) {
                s.delete(i, i + 1)
                continue
            }
            i++
        }
        if (s.length > 18) {
            s.delete(18, s.length)
        }
    }

    companion object {

        // positions at which a dash is inserted
        @JvmField
        val newlineChars = intArrayOf('\n'.code, '\r'.code)
    }

}

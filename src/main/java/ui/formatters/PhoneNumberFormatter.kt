/*
 * Keeps a phone field formatted with formatByPatternPhone and checked with checkFullPhoneNumber
 * after every edit and on setValue. The key listener accepts digits and + - ( ) and space.
 * setValue and getValue both reduce text to digits, so "+7 (999)" becomes 7999. onTextChanged must
 * run before afterTextChanged so the stored length is current.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText

import formatting.checkFullPhoneNumber
import formatting.formatByPatternPhone

class PhoneNumberFormatter: TextFormatter {
    override fun setup(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_PHONE
        editText.keyListener = DigitsKeyListener.getInstance("1234567890+-() ")
    }

    /**
     * Holds the text length seen in the last onTextChanged, or null before any change.
     */
    private var prevLength: Int? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) {
        prevLength = s?.length
    }

    override fun afterTextChanged(source: Editable, editText: EditText) {
        source.formatByPatternPhone(prevLength)
        source.checkFullPhoneNumber()
    }

    override fun setValue(value: CharSequence?, editText: EditText) {
        value?.let {
            editText.setText(it.toString().replace("[\\D]".toRegex(), ""))
            editText.text.apply {
                // This uses whatever length the most recent onTextChanged stored, or null if none
                // has run.
                this.formatByPatternPhone(prevLength)
                this.checkFullPhoneNumber()
            }
        }
    }

    override fun getValue(editText: EditText): CharSequence {
        return editText.text.toString().replace("[\\D]".toRegex(), "")
    }

}

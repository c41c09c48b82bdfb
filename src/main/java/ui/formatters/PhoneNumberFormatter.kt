package ui.formatters

import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText

import formatting.PhoneInputFormatter

class PhoneNumberFormatter: TextFormatter {
    override fun setup(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_PHONE
        // Phone punctuation can be typed; getValue and setValue strip it.
        editText.keyListener = DigitsKeyListener.getInstance("1234567890+-() ")
    }

    /**
     * This is set in onTextChanged, where s already holds the changed text, so it is the length
     * after the edit. It is null before any edit.
     */
    private var prevLength: Int? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) {
        prevLength = s?.length
    }

    override fun afterTextChanged(source: Editable, editText: EditText) {
        PhoneInputFormatter.formatByPatternPhone(source, prevLength)
        PhoneInputFormatter.checkFullPhoneNumber(source)
    }

    override fun setValue(value: CharSequence?, editText: EditText) {
        value?.let {
            // Only digits are set: '+', '-', '(', ')' and spaces are dropped before formatting.
            editText.setText(it.toString().replace("[\\D]".toRegex(), ""))
            editText.text.apply {
                PhoneInputFormatter.formatByPatternPhone(this, prevLength)
                PhoneInputFormatter.checkFullPhoneNumber(this)
            }
        }
    }

    override fun getValue(editText: EditText): CharSequence {
        return editText.text.toString().replace("[\\D]".toRegex(), "")
    }

}

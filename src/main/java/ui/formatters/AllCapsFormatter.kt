/*
 * Sets up an EditText for plain text that the platform AllCaps filter upper-cases as it is typed.
 * After each edit the text goes through removeEnters. setValue puts the cursor after the new
 * value.
 */
package ui.formatters

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText

import viewutil.removeEnters

class AllCapsFormatter : TextFormatter {
	override fun setup(editText: EditText) {
		with(editText) {
			inputType = InputType.TYPE_CLASS_TEXT
			// Assigning a new array drops every filter set before, so AllCaps is the only one
			// left.
			filters = arrayOf(InputFilter.AllCaps())
			transformationMethod = null
		}
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) {
		//Not implemented
	}

	override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) {
		//Not implemented
	}

	override fun afterTextChanged(source: Editable, editText: EditText) {
		source.removeEnters(editText)
	}

	override fun setValue(value: CharSequence?, editText: EditText) {
		editText.setText(value)
		editText.setSelection(value?.length ?: 0)
	}

	override fun getValue(editText: EditText): CharSequence {
		// Returns a String snapshot of the content, not the live Editable.
		return editText.text.toString()
	}
}

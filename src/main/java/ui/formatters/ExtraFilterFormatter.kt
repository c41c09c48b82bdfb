/*
 * Sets up an EditText with AllowedCharsFilter as its only input filter and runs removeEnters after
 * each edit. setValue moves the cursor to the end, and getValue returns the live Editable.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.widget.EditText

import viewutil.removeEnters
import ui.filters.AllowedCharsFilter as ExtraInputFilter

class ExtraFilterFormatter: TextFormatter {
	override fun setup(editText: EditText) {
		with(editText) {
			inputType = InputType.TYPE_CLASS_TEXT
			// Only the filter array is replaced. Unlike CustomFilterFormatter, the transformation
			// method already on the field stays in place.
			filters = arrayOf(ExtraInputFilter())
		}
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) {
	}

	override fun afterTextChanged(source: Editable, editText: EditText) {
		source.removeEnters(editText)
	}

	override fun setValue(value: CharSequence?, editText: EditText) {
		editText.setText(value)
		editText.setSelection(value?.length ?: 0)
	}

	override fun getValue(editText: EditText): CharSequence {
		return editText.text
	}
}

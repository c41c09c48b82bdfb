/*
 * Sets up an EditText for text that starts each sentence with a capital letter, with no input
 * filters and no transformation method. Each edit goes through removeEnters. setValue moves the
 * cursor to the end, and getValue returns the live Editable.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.widget.EditText

import viewutil.removeEnters

/**
 * Ввод текста с заглавной буквой в начале предложения
 */
class MultilineTextFormatter : TextFormatter {
	override fun setup(editText: EditText) {
		editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
		// The empty array removes every filter, including any length limit applied before.
		editText.filters = arrayOf()
		editText.transformationMethod = null
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) {
		// Nothing for fill
	}

	override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) {
		// Nothing for fill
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

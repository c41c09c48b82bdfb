/*
 * Groups digits by keeping spaces at fixed positions and caps the field at 23 characters. Edits
 * and setValue both run formatGroups on the field's Editable. getValue strips everything except
 * digits, so spaces never reach the returned value. setValue ignores null and does not move the
 * cursor.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText

class GroupedDigitsFormatter : TextFormatter {

    override fun setup(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.keyListener = DigitsKeyListener.getInstance("1234567890 ")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, editText: EditText) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, before: Int, editText: EditText) {
    }

    override fun afterTextChanged(source: Editable, editText: EditText) {
        formatGroups(source)
    }

    private fun formatGroups(s: Editable) {
        // Добавление и удаление пробелов в соответствии с позициями в строке
        var i = 0
        while (i < s.length) {
            // Positions count spaces too. Typing 12345678901 gives 12345 678 9 01, with spaces put
            // in at 5, 9 and 11. After an insert, i++ steps onto the digit that was pushed right.
            val insertSpace = i in GROUP_POSITIONS && !Character.isWhitespace(s[i])
            val removeSpace = i !in GROUP_POSITIONS && Character.isWhitespace(s[i])
            if (insertSpace) {
                s.insert(i, " ")
            } else if (removeSpace) {
                s.delete(i, i + 1)
                // i stays the same because the next character has moved into position i.
                continue
            }
            i++
        }

        // Удаление лишних символов, если строка превысила максимальную длину
        if (s.length > 23) {
            // Twenty digits plus three spaces fill exactly 23 characters, and anything after that
            // is cut.
            s.delete(23, s.length)
        }
    }

    override fun getValue(editText: EditText): CharSequence {
        return editText.text.toString().replace("[\\D]".toRegex(), "")
    }

    override fun setValue(value: CharSequence?, editText: EditText) {
        value?.let {
            editText.setText(it.toString().replace("[\\D]".toRegex(), ""))
            formatGroups(editText.text)
        }
    }

    private companion object {
        val GROUP_POSITIONS = intArrayOf(5, 9, 11)
    }
}

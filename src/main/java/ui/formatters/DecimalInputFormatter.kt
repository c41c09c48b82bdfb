/*
 * Turns typed text into a decimal with a comma separator, no-break-space grouping and at most two
 * fraction digits. formatDecimal builds the displayed string, and normalizeDecimal turns it back
 * into a dot-separated number. getValue returns that form without a trailing dot. afterTextChanged
 * replaces the whole text with the formatted one and shifts the cursor by the change in length.
 */
package ui.formatters

import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.widget.EditText
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

class DecimalInputFormatter : TextFormatter {

    @JvmField
    val symbols = DecimalFormatSymbols.getInstance().apply {
        currencySymbol = ""
        groupingSeparator = '\u00A0'
        monetaryDecimalSeparator = ','
        decimalSeparator = ','
    }
    @JvmField
    val numberFormat: NumberFormat = NumberFormat.getInstance().apply {
        if (this is DecimalFormat) {
            maximumFractionDigits = 2
            minimumFractionDigits = 1
            isParseBigDecimal = true
            decimalFormatSymbols = symbols
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int, view: EditText) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, view: EditText) {}

    override fun afterTextChanged(s: Editable, view: EditText) {
        val formatted = formatDecimal(s)
        var index = view.selectionStart
        // The cursor moves by the change in length. For example, if the locale format groups
        // thousands, "12345" with the cursor at 5 becomes "12 345" and the cursor goes to 6.
        // "12,345" with the cursor at 6 becomes "12,34", so the cursor is clamped to 5.
        val delta = (formatted?.length ?: 0) - s.length
        index = if (formatted.isNullOrBlank()) {
            0
        } else if (formatted.length > index) {
            index + delta
        } else if (formatted.length < index) {
            formatted.length
        } else {
            index
        }
        if (index < 0) index = 0
        view.setText(formatted)
        view.setSelection(index)
    }

    override fun setup(view: EditText) {
        with(view) {
            keyListener = DigitsKeyListener.getInstance("0123456789.,")
            // This changes only the input type and keeps the key listener set above.
            setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        }
    }

    override fun getValue(view: EditText): CharSequence? {
        // For example, "12," gives "12".
        return normalizeDecimal(view.text.toString())?.removeSuffix(".")
    }

    override fun setValue(value: CharSequence?, view: EditText) {
        val decimal = formatDecimal(value)
        view.setText(decimal)
        view.setSelection(decimal?.length ?: 0)
    }

    fun formatDecimal(s: CharSequence?): CharSequence? = if (s == null) {
        null
    } else {
        // Both separators become a dot first, so "1,2.3" splits into three parts.
        val raw = s.toString().replace(symbols.decimalSeparator, '.')
        val numDec = raw.split('.')
            .filter { it.isNotBlank() }
        when (numDec.size) {
            0 -> null
            // a single part keeps its first separator and drops whatever follows it
            1 -> raw.replace('.', symbols.decimalSeparator)
                .replaceAfter(symbols.decimalSeparator, "") // preserve separator
            2 -> numDec.joinToString(separator = symbols.decimalSeparator.toString())
            else -> {
                // With three or more parts, the first is the integer part and the rest are joined
                // as the fraction, so "1,2,3" becomes "1,23".
                numDec[0] + symbols.decimalSeparator +
                    numDec.subList(1, numDec.size)
                        .joinToString(separator = "")
            }
        }?.let { value ->
            // a value still ending with the separator is left as typed
            if (value.endsWith(symbols.decimalSeparator)) {
                value
            } else {
                normalizeDecimal(value)?.toBigDecimalOrNull()?.run {
                    // The typed scale, capped at 2, becomes the minimum, so "12,5" stays "12,5"
                    // and "12" stays "12". setScale(2, DOWN) then truncates, so "12,345" becomes
                    // "12,34".
                    numberFormat.minimumFractionDigits = scale().let { if (it < 0) 2 else if (it > 2) 2 else it }
                    numberFormat.format(setScale(numberFormat.maximumFractionDigits, RoundingMode.DOWN))
                        .trim()
                }
            }
        }
    }

    fun normalizeDecimal(s: String?): String? = s
        ?.replace("\u00A0", "")
        ?.replace(symbols.decimalSeparator, '.')
}

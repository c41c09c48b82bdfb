package ru.teltarel.mbdg.android.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.jetbrains.anko.dip
import tariff.domain.Tariff

/**
 * The sheet over the bank's branches when their tariffs can't be shown: a header, a subtitle, a
 * filter of the branches by name, the default and the error text, and a footer.
 */
class BranchesListAdapterHelper(context: Context) {

    var onItemClick: (Tariff) -> Unit = {}
    var onFilterChange: (String) -> Unit = {}

    private val header = TextView(context)
    private val subtitle = TextView(context)
    private val filter = EditText(context)
    private val message = TextView(context)
    private val footer = TextView(context)
    private var defaultText: CharSequence? = null
    private var errorText: CharSequence? = null

    val dialog = BottomSheetDialog(context).apply {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dip(16), dip(16), dip(16), dip(16))
            listOf(header, subtitle, filter, message, footer).forEach(::addView)
        })
    }

    init {
        filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                message.text = if (s.isEmpty()) errorText else defaultText
                onFilterChange(s.toString())
            }
        })
    }

    fun setHeader(text: CharSequence?) { header.text = text }

    fun setSubtitle(text: CharSequence?) { subtitle.text = text }

    fun setFooter(text: CharSequence?) { footer.text = text }

    fun setDefaultText(text: CharSequence?) { defaultText = text }

    fun setErrorText(text: CharSequence?) { errorText = text }

    /** Opens the sheet with the error text. */
    fun show() {
        message.text = errorText
        dialog.show()
    }
}

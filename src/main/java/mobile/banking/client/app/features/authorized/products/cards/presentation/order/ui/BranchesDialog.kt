package mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.findFragment
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.order.view.DigitalCardOrderScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * The accounts a card can be issued to, in a dialog over the order screen whose view is [root]: a tap
 * on one hands its place to [onItemSelected] and closes the dialog; the button closes it too, and each
 * close calls [onDismiss].
 */
class BranchesDialog(private val root: View) : Dialog(root.context) {

    var onItemSelected: ((Int) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    init {
        setContentView(R.layout.cards_digital_accounts_dialog)
        findViewById<ButtonView>(R.id.digital_accounts_button).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.digital_accounts_cancel).setOnClickListener { dismiss() }
        setOnDismissListener { onDismiss?.invoke() }
    }

    override fun show() {
        val list = findViewById<LinearLayout>(R.id.digital_accounts_list)
        list.removeAllViews()
        root.findFragment<DigitalCardOrderScreen>().model.getFinanceModels().forEachIndexed { index, account ->
            val row = layoutInflater.inflate(R.layout.cards_digital_item, list, false) as TextView
            row.text = listOfNotNull(account.name, account.getFormattedFullAmount()).joinToString("\n")
            row.setOnClickListener {
                onItemSelected?.invoke(index)
                dismiss()
            }
            list.addView(row)
        }
        super.show()
    }

    override fun setTitle(title: CharSequence?) {
        findViewById<TextView>(R.id.digital_accounts_title).text = title
    }

    fun setSubtitle(text: CharSequence?) {
        findViewById<TextView>(R.id.digital_accounts_subtitle).text = text
    }

    fun setNote(text: CharSequence?) {
        findViewById<TextView>(R.id.digital_accounts_note).text = text
    }

    fun setButtonText(text: CharSequence?) {
        findViewById<ButtonView>(R.id.digital_accounts_button).title = text
    }

    fun setCancelText(text: CharSequence?) {
        findViewById<TextView>(R.id.digital_accounts_cancel).text = text
    }
}

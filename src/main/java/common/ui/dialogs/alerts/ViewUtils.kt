package common.ui.dialogs.alerts

import android.content.Context
import app.finance.model.Saving
import common.foundation.context.lib.showDialog as show

/** The direct debit confirmation's dialog and list helpers. */
object ViewUtils {

    fun toAccountList(account: Saving): List<Saving> = listOf(account)

    fun showDialog(context: Context, title: String, message: String, button: String, onClose: (() -> Unit)? = null) =
        show(context, title, message, button, onClose)
}

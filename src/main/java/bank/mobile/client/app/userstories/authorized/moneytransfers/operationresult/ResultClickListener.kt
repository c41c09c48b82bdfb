package bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult

import android.view.View

/** Hands a click on the result screen's button to [callback]. */
class ResultClickListener(private val callback: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = callback()
}

package app.cards.limits

import android.view.View

/** Hands a tap on a limit row to the list it belongs to. */
class CommissionClickListener(private val result: CommissionResult) : View.OnClickListener {
    override fun onClick(view: View) {
        result.items.onLimitClick(result.limit, result.position)
    }
}

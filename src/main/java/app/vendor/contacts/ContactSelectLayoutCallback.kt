package app.vendor.contacts

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.teltarel.android.beta.R

/**
 * Puts the built contact selection layout in its first state: the contact list shows, while the
 * search results, the info line and the button with its text wait until the screen shows them.
 */
class ContactSelectLayoutCallback(private val layout: ConstraintLayout) : () -> Unit {
    override fun invoke() {
        intArrayOf(R.id.searchList, R.id.info, R.id.text, R.id.button).forEach {
            layout.findViewById<View>(it)?.visibility = View.GONE
        }
    }
}

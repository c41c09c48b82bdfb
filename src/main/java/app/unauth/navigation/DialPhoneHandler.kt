package app.unauth.navigation

import androidx.fragment.app.FragmentActivity
import app.ui.util.ViewUtils

class DialPhoneHandler(private val phone: String) : (FragmentActivity) -> Unit {

    /**
     * Keeps the number until the popup invokes this with an activity.
     */
    override fun invoke(it: FragmentActivity) {
        ViewUtils.dialPhone(it, phone)
    }
}

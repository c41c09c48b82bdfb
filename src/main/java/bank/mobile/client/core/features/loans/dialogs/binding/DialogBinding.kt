package bank.mobile.client.core.features.loans.dialogs.binding

import androidx.fragment.app.FragmentActivity

/** The loan screens' dialogs over one activity. */
class DialogBinding(val activity: FragmentActivity)

object DialogBindings {
    @JvmStatic
    fun from(activity: FragmentActivity) = DialogBinding(activity)
}

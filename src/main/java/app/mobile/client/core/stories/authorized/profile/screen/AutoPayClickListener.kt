package app.mobile.client.core.stories.authorized.profile.screen

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.teltarel.android.beta.R

/** The profile's autopayment row: opens the list of the user's autopayments. */
class AutoPayClickListener(private val screen: Fragment) : View.OnClickListener {
    override fun onClick(view: View) = screen.findNavController().navigate(R.id.auto_pay_graph)
}

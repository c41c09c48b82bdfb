package app.enums.switchmap

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.teltarel.android.beta.R

/** Opens the choice of a contact to send money to by phone. */
object OpenByPhoneAction : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) = fragment.findNavController().navigate(R.id.sbp_graph)
}

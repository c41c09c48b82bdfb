package app.bank.mobile.core.stories.authorized.profile.help.model

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** The help screen's model: opens the bank's answers page, a letter to the bank or a call to it. */
class HelpScreenModel(
    private val navigation: ScreenNavigationContext<Fragment>,
    private val faqUrl: String,
    private val email: String,
    private val phone: String
) : BaseViewModel(), FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigation.attach(context)

    fun emails() = listOf(email)

    fun phones() = listOf(phone)

    fun read() = open(Intent(Intent.ACTION_VIEW, Uri.parse(faqUrl)))

    fun email() = open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))

    fun call() = open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

    fun handleBackPressEvent() = navigation.runWhenStarted { it.findNavController().popBackStack() }

    private fun open(intent: Intent) = navigation.runWhenStarted { it.startActivity(intent) }
}

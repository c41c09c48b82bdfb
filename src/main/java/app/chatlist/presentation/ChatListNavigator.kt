package app.chatlist.presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import navigation.ext.withNavigation
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Opens a dialog of the chat list: the chat with an operator, or a claim's chat by its issue id (and whether the claim is closed); or a new claim's form. */
class ChatListNavigator(private val navigation: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navigation.attach(context)
    }

    fun openChat() = navigation.withNavigation { it.navigate(R.id.chat_screen) }

    /** The form of a new claim, whose chat joins the list once it is sent. */
    fun openFreeFormClaim() = navigation.withNavigation { it.navigate(R.id.free_form_claim_screen) }

    fun openClaimsChat(issueId: String, title: String, closed: Boolean) = navigation.withNavigation {
        it.navigate(R.id.claims_chat_screen, bundleOf(CHAT_ID_ARG to issueId, CHAT_TITLE_ARG to title, CHAT_CLOSED_ARG to closed))
    }

    companion object {
        const val CHAT_ID_ARG = "chat_id_arg"
        const val CHAT_TITLE_ARG = "chat_title_arg"
        const val CHAT_CLOSED_ARG = "chat_closed_arg"
    }
}

package app.pelnora

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.claim.model.ClaimModel
import app.fragment.FragmentAware
import app.navigation.runWhenStarted
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Where the close-deposit screen goes. */
interface PelnoRaRouter

/** The close-deposit screen's navigation: the commands sent to it, the result, a document. */
class PelnoRaScreen(private val navContext: ScreenNavigationContext<Fragment>) : PelnoRaRouter, FragmentAware<Fragment> {

    /** Navigation commands, run on the screen in the order sent once it is started. */
    val commands = Channel<(NavController) -> Unit>(Channel.UNLIMITED)

    init {
        MainScope().launch { for (command in commands) navContext.runWhenStarted(command) }
    }

    override fun attach(context: Fragment) = navContext.attach(context)

    /** The operation's result screen. */
    fun showResult(claim: ClaimModel) = navContext.runWhenStarted { navigation: NavController ->
        navigation.navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to claim, "KEY_IS_FROM_DEPOSIT" to true))
    }

    fun open(uri: Uri) = navContext.runWhenStarted { screen: Fragment ->
        screen.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

/** Back to the deposit. */
object NavigateBackEvent : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}

/** Done: back to the deposit, off the close screen. */
object NavigateToSuccessEvent : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack(R.id.pelnora_screen, true)
    }
}

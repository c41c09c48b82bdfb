package app.mobile.client.core.stories.unauthorized.unblock.block.operations

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.config.ModuleMarker
import app.config.StringResources
import app.fragment.FragmentAware
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.operations.ActiveOperationsBlockedScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.calltobank.CallToBankView

class ActiveOperationsHolder(
    val image: ImageView,
    val title: TextView,
    val description: TextView,
    val callPanel: CallToBankView,
    val chat: ButtonView,
    val exit: ButtonView
)

/** The texts of the "operations blocked" notice. */
interface ActiveOperationsSource

class ActiveOperationsRepository(val moduleMarker: ModuleMarker) : ActiveOperationsSource

/**
 * The bank stopped the client's operations: the notice offers the bank's phone, the chat (when
 * logged in) and closing.
 */
class ActiveOperationsViewModel(private val repository: ActiveOperationsRepository) : BaseViewModel(), FragmentAware<DialogFragment> {

    private var screen: DialogFragment? = null

    override fun attach(context: DialogFragment) {
        screen = context
    }

    fun call() {
        val phone = (repository.moduleMarker as StringResources).cheboksary
        screen?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** The chat tab of the app. */
    fun chat() {
        screen?.requireActivity()?.findViewById<BottomNavigationView>(R.id.bottomBarId)?.selectedItemId = R.id.chat_graph
        screen?.dismiss()
    }

    fun exit() {
        screen?.dismiss()
    }

    override fun onCleared() {
        screen = null
        super.onCleared()
    }
}

class ActiveOperationsViewModelFactory(private val repository: ActiveOperationsRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ActiveOperationsViewModel(repository) as T
}

class CallClickListener(private val screen: ActiveOperationsBlockedScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.call()
}

class ChatClickListener(private val screen: ActiveOperationsBlockedScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.chat()
}

class ExitClickListener(private val screen: ActiveOperationsBlockedScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.exit()
}

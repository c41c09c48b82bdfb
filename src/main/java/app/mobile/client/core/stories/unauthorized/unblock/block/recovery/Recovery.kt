package app.mobile.client.core.stories.unauthorized.unblock.block.recovery

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.mobile.client.core.stories.unauthorized.unblock.block.RecoveryViewModel
import app.unblock.audit.unblockModule
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.recovery.BlockedWithRecoveryScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class RecoveryHolder(
    val exit: TextView,
    val lock: ImageView,
    val title: TextView,
    val description: TextView,
    val makeSelfieHint: TextView,
    val scanPassportHint: TextView,
    val waitForResultHint: TextView,
    val unblock: ButtonView
)

/** Makes the recovery model from the DI root's unblocking parts. */
class RecoveryViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        component.unblockModule.let { RecoveryViewModel(it.manager, it.auditor) } as T
}

class RecoveryActionListener(private val screen: BlockedWithRecoveryScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.startRecovery()
}

class RecoveryExitListener(private val screen: BlockedWithRecoveryScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.model.exit()
}

/** Back leaves the unblocking. */
class RecoveryBackPressHandler(private val screen: BlockedWithRecoveryScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.exit()
}

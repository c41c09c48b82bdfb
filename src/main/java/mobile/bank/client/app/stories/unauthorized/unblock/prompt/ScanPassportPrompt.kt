package mobile.bank.client.app.stories.unauthorized.unblock.prompt

import android.Manifest
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.config.PermissionSettings
import app.config.platform.permissions.runtime.PermissionAware
import app.config.platform.permissions.runtime.PermissionManager
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class ScanPassportPromptHolder(val navigationBar: NavigationToolBar, val title: TextView, val description: TextView, val scanAction: ButtonView)

/** The passport step of the order [eventId]: the scanner opens once the camera is allowed. */
class ScanPassportViewModel(val eventId: String) : BaseViewModel(), FragmentAware<Fragment> {

    private var screen: Fragment? = null

    /** Each value opens the scanner. */
    val scanRequests = LiveEvent<Unit>()

    override fun attach(context: Fragment) {
        screen = context
    }

    fun bind(context: Fragment) = attach(context)

    fun requestScan() {
        scanRequests.value = Unit
    }

    /** The camera was refused for good: the system's page of the app lets the user allow it. */
    fun openSettings() {
        screen?.let { it.startActivity(PermissionSettings(it.requireContext()).settingsIntent()) }
    }

    override fun onCleared() {
        screen = null
        super.onCleared()
    }
}

class ScanPassportViewModelFactory(private val eventId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanPassportViewModel(eventId) as T
}

/** Asks for the camera before the scan. */
class SelectContactViewModel(private val model: ScanPassportViewModel) : PermissionAware {

    private lateinit var permissionManager: PermissionManager

    override fun setContext(permissionManager: PermissionManager) {
        this.permissionManager = permissionManager
        permissionManager.checkPermission(Manifest.permission.CAMERA, model::requestScan, {}, model::openSettings)
    }

    fun request() = permissionManager.start()
}

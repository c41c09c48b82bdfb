package app.bank.client.mobile.stories.unauthorized.unblock.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.bank.client.mobile.dialogs.ErrorSheet
import app.bank.client.mobile.platform.permissions.request.PermissionListener
import app.base.BaseViewModel
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.fragment.FragmentAware
import app.livedata.LiveEvent
import app.photo.ResourceFile
import app.unblock.audit.UnblockAuditor
import app.unblock.audit.UnblockManager
import app.unblock.audit.UnblockProgressView
import app.unblock.audit.UnblockState
import app.unblock.audit.UnblockStateFactory
import app.unblock.audit.unblockModule
import common.android.activity.result.ActivityResultListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo.camera.SelfieCaptureActivity
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class MakeSelfieHolder(
    val navigationBar: NavigationToolBar,
    val progress: UnblockProgressView,
    val pickContainer: View,
    val title: TextView,
    val description: TextView,
    val pickPhotoAction: ButtonView,
    val orderContent: View,
    val orderIcon: ImageView,
    val orderTitle: TextView,
    val orderDescription: TextView,
    val orderExit: ButtonView,
    val errorSheet: ErrorSheet
)

/** Where the selfie step is. */
sealed class SelfieState

/** Checking whether an order is already with the bank. */
object LoadingState : SelfieState()

/** The selfie taken is being read. */
object ProcessingState : SelfieState()

/** The camera could not be used or the picture not read. */
object ErrorState : SelfieState()

object ReadyState : SelfieState()

/** An order is already with the bank: nothing to do but wait. */
object OrderExistsState : SelfieState()

/**
 * The selfie step of an unblocking order: unless an order is already with the bank, the user
 * takes a selfie, which goes into the order and its audit event; then on to the passport.
 */
class MakeSelfieViewModel internal constructor(
    private val order: UnblockState,
    private val manager: UnblockManager,
    private val auditor: UnblockAuditor,
    private val eventId: String
) : BaseViewModel(), FragmentAware<Fragment> {

    private val navContext = ScreenNavigationContext<Fragment>()
    private val stateData = MutableLiveData<SelfieState>(LoadingState)

    val state: LiveData<SelfieState> = stateData

    /** The flow is to close (the session is gone). */
    val events = LiveEvent<Unit>()

    init {
        launch {
            val exists = manager.orderExists()
            auditor.reportPending(eventId, exists)
            stateData.value = if (exists) OrderExistsState else ReadyState
        }
    }

    override fun attach(context: Fragment) = navContext.attach(context)

    fun onCameraDenied() {
        auditor.reportFailure(eventId, false)
        stateData.value = ErrorState
    }

    /** The selfie was taken into [file]: it joins the order, and the passport is next. */
    fun onSelfieTaken(file: File) {
        stateData.value = ProcessingState
        launch {
            val content = withContext(Dispatchers.IO) { file.readBytes() }
            order.updateSelfie(ResourceFile(eventId, file.name, content))
            auditor.reportFile(eventId, file.name, false)
            auditor.reportSuccess(eventId, false)
            stateData.value = ReadyState
            navContext.runWhenStarted {
                it.findNavController().navigate(R.id.scan_passport_prompt_screen, bundleOf(EVENT_ID_KEY to eventId))
            }
        }
    }

    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)
        stateData.value = ErrorState
    }

    private companion object {
        const val EVENT_ID_KEY = "EVENT_ID_KEY"
    }
}

/** The selfie model, with the flow's order state shared across the unblocking graph. */
class MakeSelfieViewModelFactory(private val screen: Fragment, private val component: AppComponent, private val eventId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val entry = screen.findNavController().getBackStackEntry(R.id.unblock_process_graph)
        val order = ViewModelProvider(entry, CreatorViewModelFactory(UnblockStateFactory)).get(UnblockState::class.java)
        return MakeSelfieViewModel(order, component.unblockModule.manager, component.unblockModule.auditor, eventId) as T
    }
}

/**
 * Takes the selfie: asks for the camera, opens the selfie camera into a file of the app's cache and
 * hands the picture to the model.
 */
class CameraPicker(private val model: MakeSelfieViewModel) : PermissionListener(), ActivityResultListener {

    override val permission = Manifest.permission.CAMERA
    override val requestCode = REQUEST_CAMERA

    private lateinit var fragment: Fragment
    private val output: File
        get() = File(fragment.requireContext().cacheDir, SELFIE_FILE)

    override fun startFor(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun onGranted() {
        fragment.startActivityForResult(
            Intent(fragment.requireContext(), SelfieCaptureActivity::class.java)
                .putExtras(SelfieCaptureActivity.createArguments(Uri.fromFile(output))),
            REQUEST_SELFIE
        )
    }

    override fun onDenied() = model.onCameraDenied()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_SELFIE) return false
        if (resultCode == Activity.RESULT_OK && output.exists()) model.onSelfieTaken(output)
        return true
    }

    private companion object {
        const val REQUEST_CAMERA = 0x5E1
        const val REQUEST_SELFIE = 0x5E2
        const val SELFIE_FILE = "selfie.jpg"
    }
}

package mobile.client.core.app.scan.passport

import android.Manifest
import android.content.DialogInterface
import android.graphics.Rect
import android.util.Base64
import android.view.SurfaceView
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.fragment.FragmentAware
import app.identification.model.Passport
import app.identification.model.PassportField
import app.identification.model.PassportImage
import app.livedata.LiveEvent
import app.unblock.audit.UnblockAuditor
import app.unblock.audit.UnblockState
import app.unblock.audit.UnblockStateFactory
import app.unblock.audit.unblockModule
import app.ui.sheet.MessageSheetView
import biz.garretec.smartid.swig.RecognitionResult
import biz.garretec.smartid.swig.RecognitionSession
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.scan.RecognitionDrawView
import ru.teltarel.mbdg.android.scan.passport.ScanPassportScreen
import ru.teltarel.mbdg.android.utils.ScanPassportRelativeLayout
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class ScanPassportHolder(
    val view: View,
    val navigationToolBar: NavigationToolBar,
    val preview: SurfaceView,
    val drawing: ScanPassportRelativeLayout,
    val draw: RecognitionDrawView
)

enum class DialogState { Dismiss, Progress, Error }

enum class FlashMode { Off, Torch }

/** What the recognition found on the last frame. */
sealed class RecognitionState {
    data class Found(val result: RecognitionResult) : RecognitionState()
    object Empty : RecognitionState()
}

/** What the scanner shows: its dialog, the flash and the recognised places. */
data class CommissionResult(
    val dialog: DialogState = DialogState.Dismiss,
    val flash: FlashMode = FlashMode.Off,
    val recognition: RecognitionState = RecognitionState.Empty
)

/** Something the scanner screen is to do once. */
enum class ScanCommand { CameraDenied }

/**
 * The passport scanner of an unblocking order: each camera frame goes to the recognition; once
 * every field is read, the passport (its fields and the page's picture) joins the order and the
 * order goes to the bank.
 */
class FooterBinder internal constructor(
    private val order: UnblockState,
    private val auditor: UnblockAuditor,
    private val eventId: String,
    private val session: RecognitionSession
) : BaseViewModel(), FragmentAware<Fragment> {

    private val navContext = ScreenNavigationContext<Fragment>()
    private val stateData = MutableLiveData(CommissionResult())
    private var previewWidth = 0
    private var previewHeight = 0
    private var clipFrame: Rect? = null
    private var finished = false

    val states: LiveData<CommissionResult> = stateData
    val commands = LiveEvent<ScanCommand>()

    override fun attach(context: Fragment) = navContext.attach(context)

    fun setCameraPermitted(permitted: Boolean) {
        if (!permitted) commands.value = ScanCommand.CameraDenied
    }

    fun setPreviewParams(previewWidth: Int, previewHeight: Int, displayOrientation: Int, clipFrame: Rect) {
        this.previewWidth = previewWidth
        this.previewHeight = previewHeight
        this.clipFrame = clipFrame
    }

    fun processFrame(frame: ByteArray) {
        if (finished) return
        val result = session.ProcessSnapshot(frame, previewWidth, previewHeight)
        stateData.value = current().copy(recognition = RecognitionState.Found(result))
        if (result.IsTerminal()) finish(result, frame)
    }

    fun showError(message: String?) {
        stateData.value = current().copy(dialog = DialogState.Error)
    }

    fun closeError() {
        stateData.value = current().copy(dialog = DialogState.Dismiss)
    }

    fun toggleFlash() {
        stateData.value = current().copy(flash = if (current().flash == FlashMode.Off) FlashMode.Torch else FlashMode.Off)
    }

    fun back() = navContext.runWhenStarted { it.findNavController().navigateUp() }

    private fun finish(result: RecognitionResult, frame: ByteArray) {
        finished = true
        stateData.value = current().copy(dialog = DialogState.Progress, flash = FlashMode.Off)
        val texts = result.GetStringFields()
        val names = (0 until result.GetSegmentationResults().size()).flatMap { index ->
            val rawNames = result.GetSegmentationResults()[index.toInt()].GetRawFieldsNames()
            (0 until rawNames.size()).map { rawNames[it.toInt()] }
        }
        val fields = names.filter { texts.has_key(it) }.map { name ->
            texts.get(name).let { PassportField(name, it.GetUtf8Value(), it.IsAccepted()) }
        }
        order.updatePassport(Passport(fields, listOf(PassportImage(PAGE, Base64.encodeToString(frame, Base64.NO_WRAP), true))))
        auditor.reportFile(eventId, PAGE, false)
        navContext.runWhenStarted {
            it.findNavController().navigate(R.id.unblock_result_screen, bundleOf(EVENT_ID_KEY to eventId))
        }
    }

    private fun current() = stateData.value ?: CommissionResult()

    private companion object {
        const val EVENT_ID_KEY = "EVENT_ID_KEY"
        const val PAGE = "passport_page"
    }
}

/** Gives the scanner its texts and model; the model shares the order state of the unblocking graph. */
object ScanPassportBinder {

    fun bind(screen: ScanPassportScreen, eventId: String) {
        val component = screen.get<AppComponent>()
        screen.source = component.unblockModule.source
        screen.permissionSettings = component.permissionSettings
        screen.model = ViewModelProvider(screen, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val entry = screen.findNavController().getBackStackEntry(R.id.unblock_process_graph)
                val order = ViewModelProvider(entry, CreatorViewModelFactory(UnblockStateFactory)).get(UnblockState::class.java)
                return FooterBinder(order, component.unblockModule.auditor, eventId, RecognitionSession.fromRun()) as T
            }
        }).get(FooterBinder::class.java)
        screen.model.attach(screen)
    }
}

class StateObserver(private val screen: ScanPassportScreen) : Observer<CommissionResult> {
    override fun onChanged(value: CommissionResult) = screen.handleState(value)
}

class CommandObserver(private val screen: ScanPassportScreen) : Observer<ScanCommand> {
    override fun onChanged(value: ScanCommand) = screen.showCameraDeniedDialog()
}

class BackButtonListener(private val screen: ScanPassportScreen) : () -> Unit {
    override fun invoke() = screen.model.back()
}

/** No camera yet: it is asked for. */
class CameraPermissionCallback(private val screen: ScanPassportScreen) : (String) -> Unit {
    override fun invoke(permission: String) = screen.requestPermissions(arrayOf(Manifest.permission.CAMERA), 1)
}

class ErrorButtonListener(private val screen: ScanPassportScreen) : (Int) -> Unit {
    override fun invoke(id: Int) {
        screen.model.closeError()
        screen.model.back()
    }
}

/** The camera was refused: its top button opens the system's page of the app. */
class SettingsButtonListener(private val screen: ScanPassportScreen, private val sheet: MessageSheetView) : (Int) -> Unit {
    override fun invoke(id: Int) {
        if (id == sheet.innerTopButtonId) screen.startActivity(screen.permissionSettings.settingsIntent())
        screen.model.back()
    }
}

class FlashMenuListener(private val screen: ScanPassportScreen) : (Int) -> Unit {
    override fun invoke(id: Int) = screen.model.toggleFlash()
}

class ProgressDismissListener(private val screen: ScanPassportScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) = screen.model.closeError()
}

/** A tap on the preview focuses the camera. */
class ScanPassportClickListener(private val screen: ScanPassportScreen) : View.OnClickListener {
    override fun onClick(v: View) = screen.focus()
}

class ShowProgressRunnable(private val screen: ScanPassportScreen) : Runnable {
    override fun run() = screen.showProgress()
}

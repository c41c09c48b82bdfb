package app.mobile.shared.core.features.authorized.claims.freeform

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.claims.freeform.ClaimsListState
import app.claims.freeform.ClaimsState
import app.claims.freeform.FreeFormClaimsViewModel
import app.claims.freeform.FreeFormClaimsViewModelProvider
import app.claims.issue.ClaimsCreateIssueAddress
import app.claims.model.ClaimsAttachmentModel
import app.claims.model.ClaimsDeliveryTypeModel
import app.claims.model.ClaimsErrorFormModel
import app.claims.presentation.AttachmentIdleState
import app.claims.presentation.AttachmentListState
import app.claims.presentation.AttachmentPickerState
import app.claims.presentation.ErrorFormState
import app.claims.presentation.FileErrorState
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.platform.permissions.runtime.PermissionRegistry
import app.ui.util.ViewUtils
import core.android.activity.result.ActivityResultRegistry
import core.android.activity.result.ActivitySessionContext
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.claimsstory.presentation.FreeFormClaimsScreen

/**
 * Joins the form to the app: its texts, the permissions' settings page and its view model (with the
 * bank's claims, the files' uploads and the result's mapper), whose navigation runs on this screen.
 */
fun FreeFormClaimsScreen.attachHost() {
    val component: AppComponent = get()
    source = component.stringResources
    permissionSettings = component.permissionSettings
    val provider = FreeFormClaimsViewModelProvider(
        component.stringResources,
        component.claimRepositoryHolder.claimRepository,
        component.claimsRepositoryHolder.claimsRepository,
        component as AppComponentImpl,
        this
    )
    viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = provider() as T
    }).get(FreeFormClaimsViewModel::class.java)
    viewModel.attach(this)
}

/** The screen's activity results, handed to the listeners registered with it. */
class ActivityResultFactory(private val screen: Fragment) : () -> ActivityResultRegistry {
    override fun invoke() = ActivityResultRegistry(ActivitySessionContext(screen))
}

/** The screen's permission requests, handed to the ones registered with it. */
class PermissionRegistryFactory(private val screen: Fragment) : () -> PermissionRegistry {
    override fun invoke() = PermissionRegistry(screen)
}

/** Each new state of the form is drawn. */
class StateObserver(private val screen: FreeFormClaimsScreen) : Observer<ClaimsState> {
    override fun onChanged(state: ClaimsState) = screen.render(state)
}

/** The claim could not be sent: the error form with retry and close. */
class ErrorObserver(private val screen: FreeFormClaimsScreen) : Observer<ErrorFormState> {
    override fun onChanged(state: ErrorFormState) = screen.showErrorForm(state.model)
}

/** A picked file was not taken: why, with another pick or cancel. */
class FileErrorObserver(private val screen: FreeFormClaimsScreen) : Observer<FileErrorState> {
    override fun onChanged(state: FileErrorState) = screen.showDeleteDialog(state.model)
}

/** The delivery types to pick from. */
class DeliveryTypesObserver(private val screen: FreeFormClaimsScreen) : Observer<AttachmentPickerState> {
    override fun onChanged(state: AttachmentPickerState) = screen.showAttachmentPicker(state)
}

/** The delivery addresses to pick from. */
class DeliveryAddressesObserver(private val screen: FreeFormClaimsScreen) : Observer<AttachmentListState> {
    override fun onChanged(state: AttachmentListState) = screen.showAttachmentList(state)
}

/** Reading files was refused for good: the app's settings page, where it can be allowed. */
class ConfirmObserver(private val screen: FreeFormClaimsScreen) : Observer<AttachmentIdleState> {
    override fun onChanged(state: AttachmentIdleState) = screen.viewModel.onDoNotAskAgainConfirmed()
}

/** The comment typed. */
class CommentChanged(private val screen: FreeFormClaimsScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.viewModel.onCommentChanged(text)
}

/** The comment's hint shows while it has the focus. */
class CommentFocus(private val screen: FreeFormClaimsScreen) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        screen.viewModel.state.value?.let(screen::render)
    }
}

/** The delivery's types offered. */
class DeliveryTypeClick(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.viewModel.loadDeliveryTypes()
}

/** The chosen type's addresses offered. */
class DeliveryAddressClick(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.viewModel.loadDeliveryAddresses()
}

/** Delivery of the answer asked for, or not. */
class CheckedChange(private val screen: FreeFormClaimsScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val state = screen.viewModel.state
        state.value?.takeIf { it.isDeliveryChecked != checked }?.copy(isDeliveryChecked = checked)?.also { state.value = it }
    }
}

/** A file picked on the device. */
class AddFileClick(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.filePicker.pick()
}

/** The claim sent. */
class SendClick(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.viewModel.submitClaim()
}

/** Leaving the form asks first. */
class BackClick(private val screen: FreeFormClaimsScreen) : () -> Unit {
    override fun invoke() = screen.showCancelDialog()
}

/** A tap beside the inputs closes the keyboard. */
class BottomClick(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.showAttachmentError()
}

/** The failed upload tried again. */
class ErrorRetryClick(private val screen: FreeFormClaimsScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.onFatalRetry()
}

/** A tapped file taken off the claim. */
class AttachmentRemoveListener(private val screen: FreeFormClaimsScreen) : (ClaimsAttachmentModel) -> Unit {
    override fun invoke(file: ClaimsAttachmentModel) {
        val viewModel = screen.viewModel
        viewModel.items = viewModel.items - file
        viewModel.updateState(ClaimsListState(viewModel.items, viewModel.items.size < 10))
    }
}

/** The delivery address picked from the sheet. */
class AttachmentListRemove(private val screen: FreeFormClaimsScreen) : (ClaimsCreateIssueAddress) -> Unit {
    override fun invoke(address: ClaimsCreateIssueAddress) {
        screen.bottomSheet?.dismiss()
        screen.viewModel.onDocumentNameSelected(address.name)
    }
}

/** The delivery type picked from the sheet. */
class AttachmentPickerSelect(private val screen: FreeFormClaimsScreen) : (ClaimsDeliveryTypeModel) -> Unit {
    override fun invoke(type: ClaimsDeliveryTypeModel) {
        screen.bottomSheet?.dismiss()
        screen.viewModel.onClaimIdSelected(type.code)
    }
}

/** The attached files, the one uploading and the failed one, once the list is still. */
class AttachmentsUpdate(
    private val screen: FreeFormClaimsScreen,
    private val files: List<ClaimsAttachmentModel>,
    private val state: ClaimsState
) : () -> Unit {
    override fun invoke() {
        screen.attachmentListBinder.setItems(files)
        screen.attachmentLoadBinder.setLoading(state.isLoading)
        ViewUtils.setVisible(screen.holder.fileList, files.isNotEmpty() || state.isLoading)
    }
}

/** Leaving: the form is closed. */
class CancelDialogFirst(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.bottomSheetDialog?.dismiss()
        screen.findNavController().popBackStack()
    }
}

/** Staying on the form. */
class CancelDialogSecond(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.bottomSheetDialog?.dismiss()
    }
}

/** The claim sent again. */
class ErrorFormFirst(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.bottomSheetDialog?.dismiss()
        screen.viewModel.onFatalRetry()
    }
}

/** The error form closed, and with it the claim when the bank had it already ([ClaimsErrorFormModel.isExecute]). */
class ErrorFormSecond(private val screen: FreeFormClaimsScreen, private val model: ClaimsErrorFormModel) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.bottomSheetDialog?.dismiss()
        if (model.isExecute) screen.findNavController().popBackStack()
    }
}

/** Another file picked. */
class FileErrorFirst(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.bottomSheetDialog?.dismiss()
        screen.filePicker.pick()
    }
}

/** The file's error closed. */
class FileErrorSecond(private val screen: FreeFormClaimsScreen) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.bottomSheetDialog?.dismiss()
    }
}

/** The progress stops turning once its dialog is gone. */
class ProgressDismissListener(private val screen: FreeFormClaimsScreen) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) = screen.progressView.stopProgress()
}

package ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.presentation.view

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import app.address.select.SharedAddressViewModel
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.claims.data.ClaimsRepository
import app.claims.model.ClaimsAttachmentModel
import app.claims.presentation.ShowFileError
import app.claims.repository.ClaimRepository
import app.config.progress.ProgressView2
import app.config.ScreenSource
import app.personaldata.domain.ChangePersonalDataInteractor
import app.personaldata.presentation.ClaimMapper
import app.personaldata.presentation.ClaimResultState
import app.personaldata.presentation.ClaimViewState
import app.subscription.view.DeleteDialogLayout
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentErrorBinder
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentListBinder
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentLoadBinder
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.filepicker.FilePicker
import ru.teltarel.mbdg.android.userstories.authorized.operations.result.view.SendClaimResultViewHolder
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.presentation.ChangePersonalDataViewModel
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.presentation.ClaimResultRouter
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.contourbuttonview.ContourButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the personal-data claim, and the parts that the screen makes for them. */
class ChangePersonalDataViews(view: View) {
    val toolBar: NavigationToolBar = view.findViewById(R.id.change_data_toolbar)
    val errorInfobox: ErrorInfobox = view.findViewById(R.id.change_data_error)
    val headerComponent: ComponentWithHeaderView<View> = view.findViewById(R.id.change_data_header)
    val headerDescription: TextView = view.findViewById(R.id.change_data_description)
    val contourButton: ContourButtonView = view.findViewById(R.id.change_data_add_file)
    val sectionHeader = SectionHeader(view.findViewById(R.id.change_data_section))
    val valueTextView: TextView = view.findViewById(R.id.change_data_value)
    val infoTextView: TextView = view.findViewById(R.id.change_data_info)
    val inputHeader: ComponentWithHeaderView<View> = view.findViewById(R.id.change_data_input_header)
    val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.change_data_files).apply {
        layoutManager = LinearLayoutManager(view.context)
    }
    val counterInput: CounterInputView = view.findViewById(R.id.change_data_comment)
    val primaryButton: ButtonView = view.findViewById(R.id.change_data_send)
    val secondaryButton: ButtonView = view.findViewById(R.id.change_data_for_me)
    val thirdButton: ButtonView = view.findViewById(R.id.change_data_not_for_me)
    val bottomButton: ButtonView = view.findViewById(R.id.change_data_close)
    val linkText: TextView = view.findViewById(R.id.change_data_retry)
    lateinit var attachmentLoadBinder: AttachmentLoadBinder
    lateinit var attachmentListBinder: AttachmentListBinder
    lateinit var attachmentErrorBinder: AttachmentErrorBinder
    lateinit var loadingView: ProgressView2
    lateinit var sendClaimResultViewHolder: SendClaimResultViewHolder
    lateinit var deleteDialogLayout: DeleteDialogLayout
    lateinit var loadingDialog: Dialog
    lateinit var resultDialog: Dialog
    lateinit var deleteDialog: Dialog
}

/** The title over the user's data. */
class SectionHeader(val titleView: TextView)

/** Makes the screen's view model with the claim's parts; [arguments]' ISSUE_STATUS names the issue to load. */
class ChangePersonalDataViewModelFactory(
    private val screen: Fragment,
    private val navigation: ScreenNavigationContext<Fragment>,
    private val source: ScreenSource,
    private val claimRepository: ClaimRepository,
    private val mapper: ClaimMapper,
    private val claimsRepository: ClaimsRepository,
    private val interactor: ChangePersonalDataInteractor,
    private val draft: MutableLiveData<ClaimViewState>,
    private val router: ClaimResultRouter
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChangePersonalDataViewModel(
        navigation, screen.arguments?.getString("ISSUE_STATUS") ?: "NEW", source, claimRepository, mapper,
        claimsRepository, interactor, draft, router
    ) as T
}

/** The toolbar's cross closes the claim. */
class ToolbarMenuListener(private val screen: ChangePersonalDataScreen) : (Int) -> Unit {
    override fun invoke(item: Int) = screen.viewModel.close()
}

/** Picks a file to attach. */
class ContourButtonAction(private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.filePicker.pick()
}

/** Sends the claim. */
class PrimaryButtonAction(private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.viewModel.send()
}

/** The data to change is the user's own. */
class SecondaryButtonAction(private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.viewModel.setForMe(true)
}

/** The data to change is another person's. */
class ThirdButtonAction(private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.viewModel.setForMe(false)
}

/** Leaves the claim as a draft. */
class BottomButtonAction(private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.viewModel.close()
}

/** Opens the address search on the address chosen last. */
class AddressAction(private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.findNavController().navigate(R.id.address_select_screen, bundleOf("CURRENT_ADDRESS_ARG" to
        ViewModelProviders.of(screen.requireActivity()).get(SharedAddressViewModel::class.java).addressLiveData.value))
}

/** Loads the bank's issue again after it failed. */
class LinkAction(private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.viewModel.load()
}

/** Sends the claim again from the failed sending's result. */
class RepeatOperationAction(private val views: ChangePersonalDataViews, private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        views.resultDialog.dismiss()
        screen.viewModel.send()
    }
}

/** Leaves the failed sending's result and the claim. */
class CancelAction(private val views: ChangePersonalDataViews, private val screen: ChangePersonalDataScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        views.resultDialog.dismiss()
        screen.viewModel.close()
    }
}

/** The typed comment goes to the claim. */
class CounterTextWatcher(private val input: CounterInputView, private val screen: ChangePersonalDataScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.viewModel.setComment(input.text?.toString().orEmpty())
}

/** A touch on the comment shows the counters. */
class CounterTouchListener(private val screen: ChangePersonalDataScreen) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        CounterInputView.showCountersOf(screen.requireView().findViewById(R.id.change_data_comment))
        return false
    }
}

/** A tapped file is taken off the claim. */
class AttachmentsChangeListener(private val views: ChangePersonalDataViews, private val screen: ChangePersonalDataScreen) : (ClaimsAttachmentModel) -> Unit {
    override fun invoke(attachment: ClaimsAttachmentModel) = screen.viewModel.removeAttachment(attachment)
}

/** A tap on the failed upload uploads the file again. */
class ErrorChangeListener(private val views: ChangePersonalDataViews, private val screen: ChangePersonalDataScreen) : () -> Unit {
    override fun invoke() = screen.viewModel.addAttachment(null)
}

/** Shows the loading while the bank's answer is awaited, over the keyboard if it is up. */
class ToolbarBinder(
    viewModel: ChangePersonalDataViewModel,
    private val keyboard: LiveData<Boolean>?,
    private val views: ChangePersonalDataViews
) {
    fun bind(waiting: Boolean) {
        if (waiting) {
            if (keyboard?.value == true) views.counterInput.clearInputFocus()
            views.loadingDialog.show()
            views.loadingView.start()
        } else {
            views.loadingView.stop()
            views.loadingDialog.dismiss()
        }
    }
}

/** Puts the claim's state on the screen and shows its dialogs. */
class ContentBinder(
    private val activity: FragmentActivity,
    private val filePicker: FilePicker,
    private val source: ScreenSource,
    private val views: ChangePersonalDataViews
) {
    fun bind(state: ClaimViewState) = views.run {
        headerComponent.setHeaderText(state.header ?: source.headerText)
        if (counterInput.text?.toString().orEmpty() != state.description.orEmpty()) counterInput.setText(state.description)
        errorInfobox.visibility = if (state.isLoadingError) View.VISIBLE else View.GONE
        linkText.visibility = errorInfobox.visibility
        secondaryButton.isSelected = state.isForMe == true
        thirdButton.isSelected = state.isForMe == false
        attachmentListBinder.setItems(state.attachments.orEmpty())
        attachmentLoadBinder.setLoading(state.loading)
        attachmentErrorBinder.setError(state.error)
        contourButton.isEnabled = state.addAttachmentAllowed && state.issueId != null && !state.loading
        primaryButton.isEnabled = state.sendAllowed && !state.isWaitingForResponse
    }

    /** A picked file was not taken: why, in the dialog. */
    fun onFileError(event: Any) {
        val model = (event as? ShowFileError)?.model ?: return
        views.deleteDialogLayout.run {
            title.text = model.title
            text.text = model.message
            positiveButton.title = model.firstChoiceTitle
            positiveButton.setOnClickListener { views.deleteDialog.dismiss(); filePicker.pick() }
            negativeButton.title = model.secondChoiceTitle
            negativeButton.setOnClickListener { views.deleteDialog.dismiss() }
        }
        views.deleteDialog.show()
    }

    /** The sending failed: the result dialog says why. */
    fun onError(result: ClaimResultState) {
        views.sendClaimResultViewHolder.title.text = result.header
        views.sendClaimResultViewHolder.resultFooter.text = result.errorText
        views.resultDialog.show()
    }

    fun close() {
        views.deleteDialog.dismiss()
        activity.onBackPressed()
    }

    /** The bottom button gives way to the keyboard. */
    fun onKeyboard(visible: Boolean) {
        views.bottomButton.visibility = if (visible) View.GONE else View.VISIBLE
    }
}

class ConfirmStateHandler(private val binder: ContentBinder) : (ClaimViewState) -> Unit {
    override fun invoke(state: ClaimViewState) = binder.bind(state)
}

class DialogStateHandler(private val binder: ToolbarBinder) : (Boolean) -> Unit {
    override fun invoke(waiting: Boolean) = binder.bind(waiting)
}

class SuccessHandler(private val binder: ContentBinder) : (Any) -> Unit {
    override fun invoke(event: Any) = binder.onFileError(event)
}

class ErrorHandler(private val binder: ContentBinder) : (ClaimResultState) -> Unit {
    override fun invoke(result: ClaimResultState) = binder.onError(result)
}

class DismissHandler(private val binder: ContentBinder) : (Unit) -> Unit {
    override fun invoke(event: Unit) = binder.close()
}

class KeyboardHandler(private val binder: ContentBinder) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = binder.onKeyboard(visible)
}

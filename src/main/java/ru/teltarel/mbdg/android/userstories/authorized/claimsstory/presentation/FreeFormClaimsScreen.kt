/*
 * Runs a free-form claim screen: a comment field, a list of file attachments, an optional delivery
 * type and address, and a send button. onCreateView finds and styles the views and keeps them in
 * `holder`. onViewCreated reads `source` and `viewModel`, so both must be assigned before it runs.
 * It then builds the attachment list binders and dialogs, attaches listener objects that take this
 * fragment, and subscribes to the view model's live data. Every state the view model emits goes
 * through render into the views. The show* methods swap content into either a bottom sheet or the
 * one shared fullscreen dialog.
 */
package ru.teltarel.mbdg.android.userstories.authorized.claimsstory.presentation

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.ScreenSource
import app.config.PermissionSettings
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenProgressDialog as ProgressDialog
import app.mobile.shared.core.features.authorized.claims.freeform.ActivityResultFactory
import app.mobile.shared.core.features.authorized.claims.freeform.AddFileClick
import app.mobile.shared.core.features.authorized.claims.freeform.AttachmentListRemove
import app.mobile.shared.core.features.authorized.claims.freeform.AttachmentPickerSelect
import app.mobile.shared.core.features.authorized.claims.freeform.AttachmentRemoveListener
import app.mobile.shared.core.features.authorized.claims.freeform.AttachmentsUpdate
import app.mobile.shared.core.features.authorized.claims.freeform.BackClick
import app.mobile.shared.core.features.authorized.claims.freeform.BottomClick
import app.mobile.shared.core.features.authorized.claims.freeform.CancelDialogFirst
import app.mobile.shared.core.features.authorized.claims.freeform.CancelDialogSecond
import app.mobile.shared.core.features.authorized.claims.freeform.CheckedChange
import app.claims.freeform.ClaimsFormViews
import app.claims.freeform.ClaimsLoadState
import app.claims.freeform.ClaimsState
import app.mobile.shared.core.features.authorized.claims.freeform.CommentChanged
import app.mobile.shared.core.features.authorized.claims.freeform.CommentFocus
import app.mobile.shared.core.features.authorized.claims.freeform.ConfirmObserver
import app.mobile.shared.core.features.authorized.claims.freeform.DeliveryAddressClick
import app.mobile.shared.core.features.authorized.claims.freeform.DeliveryAddressesObserver
import app.mobile.shared.core.features.authorized.claims.freeform.DeliveryTypeClick
import app.mobile.shared.core.features.authorized.claims.freeform.DeliveryTypesObserver
import app.mobile.shared.core.features.authorized.claims.freeform.ErrorFormFirst
import app.mobile.shared.core.features.authorized.claims.freeform.ErrorFormSecond
import app.mobile.shared.core.features.authorized.claims.freeform.ErrorObserver
import app.mobile.shared.core.features.authorized.claims.freeform.ErrorRetryClick
import app.mobile.shared.core.features.authorized.claims.freeform.FileErrorFirst
import app.mobile.shared.core.features.authorized.claims.freeform.FileErrorObserver
import app.mobile.shared.core.features.authorized.claims.freeform.FileErrorSecond
import app.claims.freeform.FreeFormClaimsViewModel
import app.claims.freeform.IssueSendState
import app.mobile.shared.core.features.authorized.claims.freeform.PermissionRegistryFactory
import app.mobile.shared.core.features.authorized.claims.freeform.ProgressDismissListener
import app.mobile.shared.core.features.authorized.claims.freeform.SendClick
import app.mobile.shared.core.features.authorized.claims.freeform.StateObserver
import app.mobile.shared.core.features.authorized.claims.freeform.adapters.AttachmentAdapter
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentErrorBinder
import app.mobile.shared.core.features.authorized.claims.freeform.adapters.AttachmentItemDecoration
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentListBinder
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentLoadBinder
import app.mobile.shared.core.features.authorized.claims.freeform.adapters.AttachmentPickerAdapter
import app.mobile.shared.core.features.authorized.claims.freeform.adapters.SheetItemDecoration
import app.mobile.shared.core.features.authorized.claims.freeform.attachHost
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.filepicker.FilePicker
import app.claims.model.ClaimsErrorFormModel
import app.claims.model.ClaimsFileErrorModel
import app.claims.presentation.AttachmentListState
import app.claims.presentation.AttachmentPickerState
import app.mobile.shared.core.features.authorized.payments.result.views.create
import app.subscription.view.subscriptionDeleteDialogView as createDeleteDialogView
import app.mobile.shared.core.features.authorized.products.sheets.views.factory.createAttachmentDialog
import app.ui.util.ViewUtils
import app.client.mobile.android.progress.ProgressView
import app.client.mobile.android.progress.createProgressView
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.shared.core.utils.AnimationsFinishedRunnable
import app.cards.mapping.DrawableUtils
import app.config.extensions.applyTranslucentDarkBars as setDialogBars
import app.config.extensions.applyLightBars as setDialogBarsLight
import app.ui.contourbutton.colors.LightContourButtonColors
import app.ui.credit.colors.MixedColorScheme
import app.ui.typography.PrimaryCaptionStyle as PaymentsDesign
import rbmk.ui.colorschemes.LightPrimaryColorScheme
import org.jetbrains.anko.colorAttr
import common.foundation.core.layout.showBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.contourbuttonview.ContourButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView
import lib.ui.kit.widget.binding.setDesign

/**
 * Most user actions are handled by small listener and observer objects built with this fragment.
 * They call back into its public and internal members, so those members are not private.
 */
class FreeFormClaimsScreen : BaseFragment() {

    /**
     * Holds every visible label, title and dialog text used here, plus the progress title. It is
     * lateinit and read from onViewCreated onward.
     */
    lateinit var source: ScreenSource

    lateinit var viewModel: FreeFormClaimsViewModel

    /**
     * Assigned at the end of onCreateView. onViewCreated, render and every dialog method read it.
     */
    internal lateinit var holder: ClaimsFormViews

    /**
     * Created in onViewCreated and cannot be cancelled by the user. render shows it for a Loading
     * state, and hideProgress closes it.
     */
    private lateinit var progressDialog: Dialog
    internal lateinit var progressView: ProgressView
    /**
     * The attachment list or picker sheet that is open now, or null. Each show call dismisses the
     * previous sheet before storing the new one, so at most one is open.
     */
    internal var bottomSheet: BottomSheetDialog? = null
    /**
     * One fullscreen dialog per view, reused by the cancel, delete and error dialogs. Each of them
     * replaces its content view, so only one of these dialogs is visible at a time.
     */
    internal var bottomSheetDialog: Dialog? = null

    /**
     * Built from the view model in onViewCreated and registered with both the activity result and
     * permission registries.
     */
    internal lateinit var filePicker: FilePicker
    internal lateinit var attachmentListBinder: AttachmentListBinder
    internal lateinit var attachmentLoadBinder: AttachmentLoadBinder
    internal lateinit var attachmentErrorBinder: AttachmentErrorBinder

    lateinit var permissionSettings: PermissionSettings

    /**
     * Both registries are lazy, so they are created on first use. That is either the register
     * calls in onViewCreated or a forwarded result, whichever comes first.
     */
    private val activityResult by lazy(
        ActivityResultFactory(this)
    )
    private val permissionRegistry by lazy(
        PermissionRegistryFactory(this)
    )

    /**
     * Empty until onViewCreated fills it from the default display, so heightPixels is 0 before
     * then. Both sheet height calculations read it.
     */
    private val displayMetrics = DisplayMetrics()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Hands the result to the registry, which passes it on to whatever was registered with it,
        // here the file picker.
        activityResult.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Hands permission results to the registry in the same way, which is how the file picker
        // learns about a permission grant or denial.
        permissionRegistry.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false, because the fragment attaches the returned view
        // itself.
        val view = inflater.inflate(
            R.layout.free_form_claim_layout,
            container,
            false
        )
        val nestedRoot: LinearLayout = view.findViewById(R.id.nestedRootId)
        val navigationBar: NavigationToolBar = view.findViewById(R.id.navigationBarViewId)
        val commentHeader: ComponentWithHeaderView<View> = view.findViewById(R.id.commentHeaderId)
        val comment: CounterInputView = view.findViewById(R.id.commentId)
        val thirdDivider: View = view.findViewById(R.id.thirdDividerId)
        val fileList: RecyclerView = view.findViewById(R.id.fileListId)
        val addFileButton: ContourButtonView = view.findViewById(R.id.addFileButtonId)
        val addFileHint: TextView = view.findViewById(R.id.addFileHintId)
        val firstDivider: View = view.findViewById(R.id.firstDividerId)
        val deliverySwitch: SwitchCompat = view.findViewById(R.id.switchId)
        val deliveryTypeHeader: ComponentWithHeaderView<View> = view.findViewById(R.id.deliveryTypeHeaderId)
        val deliveryType: PaymentsInputView = view.findViewById(R.id.deliveryTypeId)
        val secondDivider: View = view.findViewById(R.id.secondDividerId)
        val deliveryAddressHeader: ComponentWithHeaderView<View> = view.findViewById(R.id.deliveryAddressHeaderId)
        val deliveryAddress: PaymentsInputView = view.findViewById(R.id.deliveryAddressId)
        val sendButton: ButtonView = view.findViewById(R.id.sendButtonId)
        // The arguments are positional, so their order has to match the ClaimsFormViews
        // constructor. Swapping two views of the same type would still compile.
        val bind = ClaimsFormViews(
            view,
            nestedRoot,
            navigationBar,
            commentHeader,
            comment,
            thirdDivider,
            deliverySwitch,
            fileList,
            addFileButton,
            sendButton,
            firstDivider,
            addFileHint,
            deliveryTypeHeader,
            deliveryAddressHeader,
            deliveryType,
            deliveryAddress,
            secondDivider,
        )
        ViewUtils.setupNavBar(
            bind.toolbar
        )

        // The three headers share the caption style, the two delivery inputs share one color
        // scheme, and the three dividers take the grey stroke color from the theme.
        bind.commentHeader.setDesign(
            PaymentsDesign()
        )
        bind.comment.setDesign(
            MixedColorScheme()
        )
        bind.thirdDivider.setBackgroundColor(
            view.context.colorAttr(
                R.attr.uiColorStrokeGrey
            )
        )
        bind.addFileButton.setDesign(
            LightContourButtonColors()
        )
        bind.addFileHint.setTextColor(
            view.context.colorAttr(
                R.attr.textColorSecondary
            )
        )
        bind.firstDivider.setBackgroundColor(
            view.context.colorAttr(
                R.attr.uiColorStrokeGrey
            )
        )
        bind.deliverySwitch.setTextColor(
            view.context.colorAttr(
                R.attr.textColorPrimary
            )
        )
        bind.deliveryTypeHeader.setDesign(
            PaymentsDesign()
        )
        bind.deliveryType.setDesign(
            LightPrimaryColorScheme()
        )
        bind.secondDivider.setBackgroundColor(
            view.context.colorAttr(
                R.attr.uiColorStrokeGrey
            )
        )
        bind.deliveryAddressHeader.setDesign(
            PaymentsDesign()
        )
        bind.deliveryAddress.setDesign(
            LightPrimaryColorScheme()
        )
        ViewUtils.setupButton(
            bind.sendButton
        )
        // Turned off so the attachment list does not scroll on its own inside the form and moves
        // with the rest of the content.
        bind.fileList.isNestedScrollingEnabled = false
        // Animates size changes of the form when render toggles children's visibility. The layout
        // must give nestedRoot a LayoutTransition, otherwise this call fails.
        bind.nestedRoot.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )
        activity?.let { ViewUtils.setupAfterCreate(it) }
        // holder must be set here, before onViewCreated and render run, because both read it
        // without a check.
        holder = bind
        this.attachHost()
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills displayMetrics once per view. The sheet heights come from this value and are not
        // recomputed later.
        activity?.windowManager?.defaultDisplay?.getMetrics(
            displayMetrics
        )
        filePicker = FilePicker(
            viewModel
        )
        // The file picker has to be registered with both registries before any picker flow starts.
        // Otherwise the forwarded activity and permission results have nowhere to go.
        activityResult.register(
            filePicker
        )
        permissionRegistry.register(
            filePicker
        )
        // One adapter is shared by three binders, so list items, loading items and error items
        // appear mixed in the same RecyclerView.
        val adapter = ListBinderAdapter()
        attachmentListBinder = AttachmentListBinder(
            adapter,
            source
        )
        attachmentErrorBinder = AttachmentErrorBinder(
            adapter,
            source
        )
        attachmentLoadBinder = AttachmentLoadBinder(
            adapter,
            source
        )
        adapter.addBinders(
            attachmentListBinder,
            attachmentLoadBinder,
            attachmentErrorBinder
        )
        holder.fileList.adapter = adapter
        holder.fileList.addItemDecoration(
            AttachmentItemDecoration()
        )
        // Item changes from the list binder go to the remove listener. Error items get a retry
        // listener further down.
        attachmentListBinder.onChangedListener = AttachmentRemoveListener(
            this
        )
        // Recreated for each new view, because onDestroyView sets it to null.
        bottomSheetDialog = FullscreenDialog(
            requireContext(),
            R.style.Teltarel_Fullscreen
        )
        progressView = createProgressView(
            holder.root.context,
            source.progressTitle
        )
        progressView.setLogoStyle(
            3
        )
        // Not cancellable, so back and outside taps do not close it. Only hideProgress does, and
        // that triggers ProgressDismissListener.
        progressDialog = ProgressDialog(
            holder.root.context,
            R.style.Teltarel_Fullscreen
        )
        progressDialog.setCancelable(
            false
        )
        progressDialog.setContentView(
            progressView
        )
        progressDialog.setOnDismissListener(
            ProgressDismissListener(
                this
            )
        )
        holder.toolbar.title = source.claimTitle
        holder.toolbar.backButtonDrawable = DrawableUtils.getDrawable(
            requireContext(),
            R.drawable.ic_navigation_primary_left
        )
        holder.commentHeader.headerText = source.claimCommentHeader
        // Caps the comment at 500 characters. render reports the current length to the same view
        // so the counter can show it.
        holder.comment.setMaxTextLength(
            500
        )
        holder.addFileButton.title = source.claimAddFileTitle
        holder.addFileButton.rightDrawable = DrawableUtils.getDrawable(
            requireContext(),
            R.drawable.ic_plus_w
        )
        holder.sendButton.title = source.claimSendTitle
        holder.sendButton.iconDrawable = DrawableUtils.getDrawable(
            requireContext(),
            R.drawable.ic_slide_right
        )
        holder.deliverySwitch.text = source.claimDeliverySwitchTitle
        // Both delivery inputs are read-only and show a right button. Choosing a value goes
        // through their click listeners instead of typing.
        holder.deliveryType.setRightButtonVisible(true)
        holder.deliveryType.setEditable(false)
        val vector =
            DrawableUtils.getDrawable(
                requireContext(),
                R.drawable.ic_chevron_down
            )
        // ScaleDrawable draws nothing at level 0, so setLevel(1) is what makes the chevron appear.
        // At level 1 a 0.45 factor shrinks it by about 45 percent. For example, a 24 px bound
        // loses int(24 × 9999 × 0.45 / 10000) = 10 px and the icon is drawn at 14 px.
        val drawable = ScaleDrawable(
            vector, Gravity.CENTER, 0.45f, 0.45f
        )
        drawable.setLevel(1)
        holder.deliveryType.setRightIcon(
            drawable
        )
        holder.deliveryTypeHeader.headerText = source.claimDeliveryTypeHeader
        // The file list starts hidden. render itself never changes its visibility.
        ViewUtils.setVisible(
            holder.fileList,
            false
        )
        holder.deliveryAddressHeader.headerText = source.claimDeliveryAddressHeader
        holder.deliveryAddress.setHintVisible(
            false
        )
        holder.deliveryAddress.setRightButtonVisible(true)
        holder.deliveryAddress.setEditable(false)
        holder.deliveryAddress.setRightIcon(drawable)
        // Comment text changes and focus changes go to listener objects. Focus matters because
        // render shows the comment hint only while the input is focused.
        holder.comment.afterTextChanged =
            CommentChanged(this)
        holder.comment.focusListener =
            CommentFocus(this)
        holder.deliveryAddress.setOnClickListener(
            DeliveryAddressClick(this)
        )
        holder.toolbar.setOnBackButtonClickListener(
            BackClick(this)
        )
        holder.sendButton.setOnClickListener(
            SendClick(this)
        )
        holder.deliveryType.setOnClickListener(
            DeliveryTypeClick(this)
        )
        holder.deliverySwitch.setOnCheckedChangeListener(
            CheckedChange(this)
        )
        holder.addFileButton.setOnClickListener(
            AddFileClick(this)
        )
        // Taps on the form background are sent to BottomClick.
        holder.nestedRoot.setOnClickListener(
            BottomClick(this)
        )
        attachmentErrorBinder.onChangedListener =
            ErrorRetryClick(this)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. A
        // recreated view then subscribes again without leaving duplicates behind.
        viewModel.state.observe(
            viewLifecycleOwner,
            StateObserver(this)
        )
        viewModel.showRepeatableFatalLiveEvents.observe(
            viewLifecycleOwner,
            ErrorObserver(this)
        )
        viewModel.showFileErrorLiveEvents.observe(
            viewLifecycleOwner,
            FileErrorObserver(this)
        )
        viewModel.selectDeliveryTypeLiveEvents.observe(
            viewLifecycleOwner,
            DeliveryTypesObserver(this)
        )
        viewModel.selectDeliveryAddressLiveEvents.observe(
            viewLifecycleOwner,
            DeliveryAddressesObserver(this)
        )
        viewModel.doNotAskAgainLiveEvents.observe(
            viewLifecycleOwner,
            ConfirmObserver(this)
        )
    }

    /**
     * Applies one ClaimsState to every view. Visibility of the divider, header and hint follows
     * from a few combined flags, and the loading state decides whether the progress dialog is
     * showing.
     */
    fun render(state: ClaimsState) {
        // The text is only written back when it differs. Rewriting the same text would reset the
        // cursor and run afterTextChanged again for a value the state already holds.
        if (holder.comment.text?.toString() != state.comment) {
            holder.comment.text = state.comment
        }
        // A null comment counts as length 0 for the counter.
        holder.comment.currentTextLength = state.comment?.length ?: 0
        ViewUtils.setVisible(
            holder.addFileButton,
            state.isAddFileVisible)
        // The file hint needs both a non-empty hint and a visible add button. A hint with the
        // button hidden stays hidden.
        ViewUtils.setVisible(
            holder.addFileHint,
            !state.fileHint.isNullOrEmpty()
                    && state.isAddFileVisible
        )
        holder.addFileHint.text = state.fileHint
        // The comment hint shows only while the input has focus and a hint exists. The third
        // divider follows the same flag, so both appear and disappear together.
        val showComment = !state.commentHint.isNullOrEmpty() && holder.comment.isInputFocused
        holder.comment.setHintVisible(
            showComment
        )
        holder.comment.setHint(
            state.commentHint
        )
        ViewUtils.setVisible(
            holder.thirdDivider,
            showComment
        )
        // A non-null delivery type is what makes delivery available at all. When it is null, the
        // switch, both headers and both delivery dividers stay hidden whatever isDeliveryChecked
        // says.
        val hasDeliveryTypes = state.deliveryType != null
        ViewUtils.setVisible(
            holder.hintDivider(),
            hasDeliveryTypes
                    && state.isAddFileVisible
                    && !state.fileHint.isNullOrEmpty()
        )
        ViewUtils.setVisible(
            holder.deliverySwitch,
            hasDeliveryTypes
        )
        holder.deliverySwitch.isChecked = state.isDeliveryChecked
        // Both conditions must hold. A checked switch with a null delivery type shows neither the
        // switch nor this header.
        ViewUtils.setVisible(
            holder.deliveryTypeHeader,
            state.isDeliveryChecked
                    && hasDeliveryTypes
        )
        holder.deliveryType.text = state.deliveryType
        // Puts the selection back at the start each time the text is replaced.
        holder.deliveryType.setInputSelection(0)
        holder.deliveryType.setHintVisible(
            !state.deliveryTypeHint.isNullOrEmpty()
        )
        holder.deliveryType.setHint(
            state.deliveryTypeHint
        )
        // The address block needs delivery checked, a type present and a non-null address. If only
        // the address is null, the type header stays visible and the address header is hidden.
        val showAddress = state.isDeliveryChecked
                && hasDeliveryTypes
                && state.deliveryAddress != null
        ViewUtils.setVisible(
            holder.deliveryHintDivider(),
            showAddress
                    && !state.deliveryTypeHint.isNullOrEmpty()
        )
        ViewUtils.setVisible(
            holder.deliveryAddressHeader,
            showAddress
        )
        holder.deliveryAddress.text = state.deliveryAddress
        holder.deliveryAddress.setInputSelection(0)
        // While the claim is being sent, both the send and add-file buttons are disabled. Send
        // also needs isSendEnabled from the state.
        val editable = state.sendState != IssueSendState.Sending
        holder.sendButton.isEnabled = state.isSendEnabled && editable
        val files = state.files
        holder.addFileButton.isEnabled = editable
        // Runs the list update once the list has finished its running animations
        holder.fileList.post(
            AnimationsFinishedRunnable(
                holder.fileList,
                AttachmentsUpdate(this, files, state)
            )
        )
        // Any load state other than Loading closes the progress dialog. Loading opens it only if
        // it is not already showing, so repeated Loading states neither restart the animation nor
        // change the title.
        when (val loadState = state.loadState) {
            is ClaimsLoadState.Loading -> {
                val title = loadState.title
                if (!progressDialog.isShowing) {
                    ViewUtils.hideKeyboard(holder.root)
                    progressView.setTitle(title)
                    progressDialog.show()
                    // The elevation animator may be null, in which case no animation is started.
                    ViewUtils.startElevationAnimation(progressDialog)?.start()
                    progressView.startProgress()
                }
            }
            else -> {
                hideProgress()
            }
        }
    }

    /**
     * Hides the keyboard and clears focus from the comment. On the next render showComment is then
     * false, so the comment hint and third divider are hidden.
     */
    fun showAttachmentError() {
        ViewUtils.hideKeyboard(
            holder.root
        )
        holder.comment.clearInputFocus()
    }

    /**
     * Closes any open sheet first, then builds a new adapter and sheet from scratch each time.
     * Item clicks go to AttachmentListRemove.
     */
    fun showAttachmentList(state: AttachmentListState) {
        bottomSheet?.dismiss()
        bottomSheet = null
        val adapter = AttachmentAdapter()
        adapter.onItemClick =
            AttachmentListRemove(this)
        val bind = requireContext().createAttachmentDialog()
        bind.title.text = source.claimListSheetTitle
        bind.list.adapter = adapter
        bind.list.addItemDecoration(
            SheetItemDecoration()
        )
        adapter.items =
            state.addresses
        // The sheet fills the screen height minus the toolbar and 8 dp. For example, height 2400
        // px, toolbar 168 px and density 3 give 2400 - 168 - 24 = 2208 px.
        val heightPixels = displayMetrics.heightPixels
        val sheetHeight = heightPixels - holder.toolbar.height -
                (8 * requireActivity().resources.displayMetrics.density).toInt()
        bottomSheet =
            showBottomSheet(
                requireContext(),
                bind.root,
                sheetHeight
            )
    }

    /**
     * Same sheet setup as the attachment list, but item clicks go to AttachmentPickerSelect. The
     * current selection is passed to the adapter.
     */
    fun showAttachmentPicker(state: AttachmentPickerState) {
        bottomSheet?.dismiss()
        bottomSheet = null
        val adapter = AttachmentPickerAdapter()
        adapter.onItemClick =
            AttachmentPickerSelect(this)
        val bind = requireContext().createAttachmentDialog()
        bind.title.text = source.claimPickerSheetTitle
        bind.list.adapter = adapter
        val items = state.types
        // The selection is set even when types is null. In that case the adapter keeps whatever
        // items it was created with.
        adapter.selected = state.selected
        if (items != null) {
            adapter.items = items
        }
        val heightPixels = displayMetrics.heightPixels
        val sheetHeight = heightPixels - holder.toolbar.height -
                (8 * requireActivity().resources.displayMetrics.density).toInt()
        bottomSheet =
            showBottomSheet(
                requireContext(),
                bind.root,
                sheetHeight
            )
    }

    /**
     * Closes the progress dialog and any content in the shared dialog, then fills it with cancel
     * texts from source. This dialog can be dismissed by the user.
     */
    fun showCancelDialog() {
        hideProgress()
        bottomSheetDialog?.dismiss()
        val bind = requireContext().createDeleteDialogView()
        bind.title.text = source.cancelDialogTitle
        bind.description.text = source.cancelDialogDescription
        bind.firstButton.title = source.cancelDialogFirstButton
        bind.secondButton.title = source.cancelDialogSecondButton
        bind.firstButton.setOnClickListener(
            CancelDialogFirst(this)
        )
        bind.secondButton.setOnClickListener(
            CancelDialogSecond(this)
        )
        bottomSheetDialog?.setContentView(
            bind.root
        )
        bottomSheetDialog?.setCancelable(
            true
        )
        bottomSheetDialog?.show()
        // The translucent dark bars are applied after show, to the dialog that is now visible.
        bottomSheetDialog?.setDialogBars()
    }

    /**
     * Uses the same layout as the cancel dialog, but the texts come from the file error model and
     * the buttons go to the FileError listeners.
     */
    fun showDeleteDialog(model: ClaimsFileErrorModel) {
        hideProgress()
        bottomSheetDialog?.dismiss()
        val bind = requireContext().createDeleteDialogView()
        bind.title.text = model.title
        bind.description.text = model.message
        bind.firstButton.title = model.firstChoiceTitle
        bind.secondButton.title = model.secondChoiceTitle
        bind.firstButton.setOnClickListener(
            FileErrorFirst(this)
        )
        bind.secondButton.setOnClickListener(
            FileErrorSecond(this)
        )
        bottomSheetDialog?.setContentView(
            bind.root
        )
        bottomSheetDialog?.setCancelable(
            true
        )
        bottomSheetDialog?.show()
        bottomSheetDialog?.setDialogBars()
    }

    /**
     * Builds the error form with a repeat icon on the first button. The second button's listener
     * receives the whole model. The dialog is not cancellable, so the user can leave it only
     * through its two buttons.
     */
    fun showErrorForm(model: ClaimsErrorFormModel) {
        hideProgress()
        bottomSheetDialog?.dismiss()
        val context = requireContext()
        val bind = context.create()
        bind.title.text = model.title
        bind.description.text = model.message
        bind.details.text = model.hint
        bind.firstButton.title = model.firstButtonTitle
        bind.firstButton.also {
            it.setTextColor(
                context.colorAttr(
                    R.attr.uiColorOnDark
                )
            )
            it.iconDrawable = DrawableUtils.getDrawable(
                context,
                R.drawable.ic_repeat_operation_24
            )
        }
        bind.firstButton.setOnClickListener(
            ErrorFormFirst(this)
        )
        bind.secondButton.title = model.secondButtonTitle
        bind.secondButton.setOnClickListener(
            ErrorFormSecond(this, model)
        )
        val root = bind.root
        bottomSheetDialog?.setContentView(
            root
        )
        bottomSheetDialog?.setCancelable(
            false
        )
        bottomSheetDialog?.show()
        // This form uses light bars, unlike the translucent dark bars of the other two dialogs.
        bottomSheetDialog?.setDialogBarsLight()
    }

    fun hideProgress() {
        // Dismissing a dialog that is not showing does nothing. That is why render and every
        // dialog method can call this without checking first.
        progressDialog.dismiss()
    }

    /**
     * Closes every dialog before the view goes away. Both dialog fields are set to null, so no
     * later call touches a dialog from the old view, and the next onViewCreated creates a new
     * fullscreen dialog.
     */
    override fun onDestroyView() {
        hideProgress()
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheet?.dismiss()
        bottomSheet = null
        super.onDestroyView()
    }
}

/*
 * A fragment screen through which a personal data change claim is composed, with free text, an
 * address, file attachments and result dialogs. onViewCreated pulls its dependencies from the
 * Koin-provided AppComponent, obtains or reuses a ChangePersonalDataViewModel, and hands one
 * FilePicker to both the activity-result and permission registries. It then fills a
 * ChangePersonalDataViews holder through a chain of bind calls. The last call, binds, routes the
 * view model's LiveData and the keyboard visibility to ContentBinder and ToolbarBinder handlers.
 * bindLoading and bindSendClaimResult must run before bindDialogs, because bindDialogs reads the
 * loading view and result holder that they store.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.presentation.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import core.android.activity.result.ActivityResultRegistry
import core.android.activity.result.ActivitySessionContext
import core.ui.view.utils.colorFromAttr
import core.ui.view.utils.dpToPx
import core.ui.view.utils.setHorizontalPadding

import org.koin.android.ext.android.get

import ru.teltarel.android.beta.R
import app.config.AppConstants
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.di.AppComponent
import app.address.select.SharedAddressViewModel
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.loading.createLoadingView
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.platform.permissions.registry.PermissionLauncher
import ru.teltarel.mbdg.android.platform.permissions.registry.PermissionRegistryHolder
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentErrorBinder
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentListBinder
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments.AttachmentLoadBinder
import ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.filepicker.FilePicker
import ru.teltarel.mbdg.android.userstories.authorized.operations.result.view.SendClaimResultViewHolder
import ru.teltarel.mbdg.android.userstories.authorized.operations.result.view.inflateSendClaimResultViewHolder
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.presentation.ChangePersonalDataViewModel
import app.personaldata.presentation.ClaimMapper
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.presentation.ClaimResultRouter
import app.subscription.view.subscriptionDeleteDialogView
import ru.teltarel.mbdg.android.userstories.common.ui.extensions.view.keyboardVisibility
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toolBarButtonsOf
import ru.teltarel.mbdg.android.utils.iconDrawable
import ru.teltarel.mbdg.android.utils.iconResource
import app.mobile.client.core.utils.setRightDrawableIntrinsic
import ui.common.drawable.tintIcon
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import app.ui.typography.SingleLineCaptionStyle
import app.ui.contourbutton.colors.LightContourButtonColors
import app.ui.credit.colors.MixedColorScheme
import palette.LightPalette
import app.bank.client.kit.components.toolbar.design.DefaultNavigationToolBarDesign as ToolBarDesign
import lib.ui.kit.widget.binding.setDesign

/**
 * The layout resource is passed to the BaseFragment constructor. Every lateinit field below is
 * assigned only in onViewCreated, so reading one before the first view creation throws
 * UninitializedPropertyAccessException.
 */
class ChangePersonalDataScreen : BaseFragment(R.layout.change_personal_data_layout) {
    /**
     * Assigned on each view creation. Because it comes from ViewModelProviders, the same instance
     * comes back after a configuration change.
     */
    lateinit var viewModel: ChangePersonalDataViewModel
    /**
     * Built from the view model and shared by both registries and ContentBinder, so file results
     * and permission answers reach the same object.
     */
    lateinit var filePicker: FilePicker
    /**
     * onActivityResult forwards every result here, and the registry passes it on to the registered
     * filePicker.
     */
    lateinit var activityResultRegistry: ActivityResultRegistry
    /**
     * onRequestPermissionsResult forwards permission answers here, alongside the permission
     * settings from AppComponent.
     */
    lateinit var permissionRegistry: PermissionRegistryHolder
    /**
     * A copy of the component's screenSource, kept as a field so that binds can give it to
     * ContentBinder.
     */
    lateinit var source: ScreenSource

    /**
     * Runs on every view creation. The registries, the FilePicker and all views are rebuilt each
     * time, while the view model may be an existing instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // get() resolves the AppComponent from the Koin container tied to this Android component.
        val component: AppComponent = get()
        val screenSource = component.screenSource
        val claimsRepository = component.claimsRepositoryHolder.claimsRepository
        val changePersonalDataInteractor =
            component.personalDataComponent.changePersonalDataInteractor
        val claimRepository = component.claimRepositoryHolder.claimRepository
        val claimsFreeformHolder =
            component.claimRepositoryHolder.claimFreeformHolder
        source = screenSource
        // ActivitySessionContext wraps this fragment, so the registry works through the fragment's
        // own result flow.
        activityResultRegistry = ActivityResultRegistry(ActivitySessionContext(this))
        permissionRegistry = PermissionRegistryHolder(
            PermissionLauncher(this),
            component.permissionSettings
        )
        // The router and the view model factory share this one navigation context.
        val navigationContext = ScreenNavigationContext<Fragment>()
        val router = ClaimResultRouter(navigationContext)
        // ViewModelProviders keeps one view model per fragment across configuration changes. The
        // factory is only used when no instance exists yet, so on a recreated view the
        // navigationContext and router built above go unused.
        viewModel =
            ViewModelProviders.of(
                this,
                ChangePersonalDataViewModelFactory(
                    this,
                    navigationContext,
                    screenSource,
                    claimRepository,
                    ClaimMapper(),
                    claimsRepository,
                    changePersonalDataInteractor,
                    claimsFreeformHolder,
                    router
                )
            ).get(ChangePersonalDataViewModel::class.java)
        // Called on every view creation, including when a reused view model is returned, so the
        // view model is always bound to the current fragment.
        viewModel.bindView(this)
        filePicker = FilePicker(viewModel)
        // The same FilePicker is registered in both registries, so it receives both activity
        // results and permission results.
        activityResultRegistry.register(filePicker)
        permissionRegistry.register(filePicker)
        // The holder wraps the root view. Its binders, dialogs, loading view and result holder are
        // assigned later by the bind methods.
        val viewHolder = ChangePersonalDataViews(view)
        // Order matters only where one step reads what another stored. bindDialogs uses
        // views.loadingView from bindLoading and views.sendClaimResultViewHolder from
        // bindSendClaimResult.
        bindToolbar(viewHolder, source)
        bindError(viewHolder, source)
        bindHeader(viewHolder, source)
        bindContour(viewHolder, source)
        bindInputTitle(viewHolder, source)
        bindBottomButton(viewHolder, source)
        bindInfo(viewHolder, source)
        bindCounter(viewHolder, source)
        bindButton(viewHolder, source)
        bindLinkText(viewHolder, source)
        bindRecycler(viewHolder, source)
        bindLoading(viewHolder, source)
        bindSendClaimResult(viewHolder, source)
        bindDialogs(viewHolder)
        // keyboardVisibility can yield null, which is why binds takes a nullable LiveData.
        binds(requireActivity().keyboardVisibility(), viewHolder)
    }

    /**
     * super is not called. Every result goes straight to the registry, which dispatches it to its
     * registered handlers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResultRegistry.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Like onActivityResult, the whole permission answer goes to the registry without calling
     * super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        permissionRegistry.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The toolbar gets 16 dp of horizontal padding converted to pixels and a single cross-icon
     * button. Its context-menu clicks go to ToolbarMenuListener, which holds this fragment.
     */
    private fun bindToolbar(views: ChangePersonalDataViews, source: ScreenSource) {
        views.toolBar.apply {
            setDesign(ToolBarDesign())
            setHorizontalPadding(this, dpToPx(context, 16))
            setToolBarButtons(toolBarButtonsOf(iconResource(this, R.drawable.ic_cross)))
            setTitle(source.toolbarTitle)
            setOnContextMenuItemClickListener(ToolbarMenuListener(this@ChangePersonalDataScreen))
        }
    }

    /**
     * The contour button takes its title from source and shows a plus icon on the right. Clicks go
     * to ContourButtonAction.
     */
    private fun bindContour(views: ChangePersonalDataViews, source: ScreenSource) {
        views.contourButton.apply {
            title = source.contourButtonTitle
            setOnClickListener(View.OnClickListener(ContourButtonAction(this@ChangePersonalDataScreen)))
            setDesign(LightContourButtonColors())
            rightDrawable = iconResource(this, R.drawable.ic_plus_w)
        }
    }

    /**
     * The info icon is tinted with the theme's uiColorWarning attribute before being set, so its
     * color follows the active theme.
     */
    private fun bindError(views: ChangePersonalDataViews, source: ScreenSource) {
        views.errorInfobox.apply {
            setMessage(source.errorMessage)
            setDesign(LightPalette())
            val icon = iconResource(this, R.drawable.ic_product_info_white)
            icon.tintIcon(colorFromAttr(context, R.attr.uiColorWarning))
            setIconDrawable(icon)
        }
    }

    /**
     * The caption header and the description text below it both take their text from source.
     */
    private fun bindHeader(views: ChangePersonalDataViews, source: ScreenSource) {
        views.headerComponent.apply {
            setDesign(SingleLineCaptionStyle())
            setHeaderText(source.headerText)
        }
        views.headerDescription.text = source.headerDescription
    }

    private fun bindInputTitle(views: ChangePersonalDataViews, source: ScreenSource) {
        views.sectionHeader.titleView.text = source.sectionTitle
    }

    /**
     * Clicks on the value text go to AddressAction. A picked address returns to the view model
     * through the SharedAddressViewModel observer in binds.
     */
    private fun bindInfo(views: ChangePersonalDataViews, source: ScreenSource) {
        views.valueTextView.text = source.valueText
        views.valueTextView.setOnClickListener(View.OnClickListener(AddressAction(this)))
        views.infoTextView.text = source.infoText
        views.inputHeader.apply {
            setHeaderText(source.inputHeaderText)
            setDesign(SingleLineCaptionStyle())
        }
    }

    /**
     * One ListBinderAdapter backs the list, and the error, load and list binders all write into
     * it. Each binder is stored on views before its listener is set and before the adapter is
     * attached.
     */
    private fun bindRecycler(views: ChangePersonalDataViews, source: ScreenSource) {
        views.recyclerView.apply {
            val manager = ListBinderAdapter()
            val attachmentLoadBinder: AttachmentLoadBinder = AttachmentLoadBinder(manager, source)
            views.attachmentLoadBinder = attachmentLoadBinder
            val attachmentListBinder: AttachmentListBinder = AttachmentListBinder(manager, source)
            views.attachmentListBinder = attachmentListBinder
            // The list and error binders report changes to listeners that hold the views and this
            // fragment. The load binder has no listener set here.
            views.attachmentListBinder.onChangedListener =
                AttachmentsChangeListener(views, this@ChangePersonalDataScreen)
            val attachmentErrorBinder: AttachmentErrorBinder = AttachmentErrorBinder(manager, source)
            views.attachmentErrorBinder = attachmentErrorBinder
            views.attachmentErrorBinder.onChangedListener =
                ErrorChangeListener(views, this@ChangePersonalDataScreen)
            manager.addBinders(
                views.attachmentErrorBinder,
                views.attachmentLoadBinder,
                views.attachmentListBinder
            )
            adapter = manager
        }
    }

    /**
     * Input is capped at 1000 characters. The hint is written to inputView, and afterwards
     * setHintVisible(false) is called.
     */
    private fun bindCounter(views: ChangePersonalDataViews, source: ScreenSource) {
        views.counterInput.apply {
            setMaxTextLength(1000)
            inputView.apply {
                hint = source.inputHint
            }
            // Text changes go to CounterTextWatcher, which gets the counter view itself, and
            // touches on the inner input go to CounterTouchListener.
            setAfterTextChanged(CounterTextWatcher(this, this@ChangePersonalDataScreen))
            inputView.setOnTouchListener(CounterTouchListener(this@ChangePersonalDataScreen))
            setDesign(MixedColorScheme())
            setHintVisible(false)
        }
    }

    /**
     * The action title is uppercased with AppConstants.locale rather than the device default, so
     * the case mapping does not change with the user's locale.
     */
    private fun bindButton(views: ChangePersonalDataViews, source: ScreenSource) {
        views.primaryButton.apply {
            title = source.actionTitle.uppercase(AppConstants.locale)
            setOnClickListener(View.OnClickListener(PrimaryButtonAction(this@ChangePersonalDataScreen)))
            setDesign(ButtonDesignPrimary())
        }
        // Both chevron buttons take their titles from source and forward clicks to their own
        // action objects. They differ only in their design.
        views.secondaryButton.apply {
            title = source.primaryButtonTitle
            setOnClickListener(View.OnClickListener(SecondaryButtonAction(this@ChangePersonalDataScreen)))
            setDesign(ButtonDesign2())
            setIconDrawable(iconResource(this, R.drawable.ic_chevron_right_24))
        }
        views.thirdButton.apply {
            title = source.secondaryButtonTitle
            setOnClickListener(View.OnClickListener(ThirdButtonAction(this@ChangePersonalDataScreen)))
            setDesign(ButtonDesignPrimary())
            setIconDrawable(iconResource(this, R.drawable.ic_chevron_right_24))
        }
    }

    /**
     * All caps, centered and tinted with the colorTrend attribute, with a repeat icon on the
     * right. The padding is 36 dp on the left and 14 dp on the other sides, with 14 dp between
     * text and icon, each converted to pixels for the current display.
     */
    private fun bindLinkText(views: ChangePersonalDataViews, source: ScreenSource) {
        views.linkText.apply {
            text = source.linkText
            setOnClickListener(View.OnClickListener(LinkAction(this@ChangePersonalDataScreen)))
            isAllCaps = true
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(colorFromAttr(context, R.attr.colorTrend))
            setRightDrawableIntrinsic(iconResource(this, R.drawable.ic_operation_repeat_small_white))
            compoundDrawablePadding = dpToPx(context, 14)
            val left = dpToPx(context, 36)
            val top = dpToPx(context, 14)
            val right = dpToPx(context, 14)
            setPadding(left, top, right, dpToPx(context, 14))
        }
    }

    /**
     * The icon is resolved against views.bottomButton, which is the same view as the apply
     * receiver.
     */
    private fun bindBottomButton(views: ChangePersonalDataViews, source: ScreenSource) {
        views.bottomButton.apply {
            title = source.buttonTitle
            setOnClickListener(View.OnClickListener(BottomButtonAction(this@ChangePersonalDataScreen)))
            setDesign(ButtonDesign2())
            setIconDrawable(iconResource(views.bottomButton, R.drawable.ic_chevron_right_24))
        }
    }

    /**
     * The loading view is created detached from the layout. bindDialogs places it inside the
     * loading dialog.
     */
    private fun bindLoading(views: ChangePersonalDataViews, source: ScreenSource) {
        val loadingView = createLoadingView(requireContext(), source.loadingText)
        loadingView.setLogoStyle(3)
        views.loadingView = loadingView
    }

    /**
     * The result content is inflated off-screen with the cancelled icon and the result title. It
     * is stored on views so that bindDialogs can put its root into the result dialog.
     */
    private fun bindSendClaimResult(views: ChangePersonalDataViews, source: ScreenSource) {
        val resultViewHolder = inflateSendClaimResultViewHolder(requireContext())
        resultViewHolder.icon.setImageDrawable(
            iconDrawable(requireContext(), R.drawable.ic_cancelled_bubble)
        )
        resultViewHolder.title.text = source.resultTitle
        bindRepeatButton(views, resultViewHolder)
        bindResultFooter(views, resultViewHolder, source)
        views.sendClaimResultViewHolder = resultViewHolder
    }

    /**
     * The repeat button is forced visible with the error design and an accent-colored icon. Its
     * click action gets views and this fragment.
     */
    private fun bindRepeatButton(
        views: ChangePersonalDataViews,
        resultViewHolder: SendClaimResultViewHolder
    ) {
        resultViewHolder.primaryQueueView.apply {
            setVisibility(View.VISIBLE)
            setDesign(ButtonDesignError())
            iconColor = colorFromAttr(context, R.attr.uiColorAccent)
            setIconDrawable(iconDrawable(requireContext(), R.drawable.ic_repeat_operation_24))
            setOnClickListener(
                View.OnClickListener(RepeatOperationAction(views, this@ChangePersonalDataScreen))
            )
        }
    }

    /**
     * The cancel button and the footer are forced visible. The footer repeats source.valueText,
     * the same text shown in valueTextView.
     */
    private fun bindResultFooter(
        views: ChangePersonalDataViews,
        resultViewHolder: SendClaimResultViewHolder,
        source: ScreenSource
    ) {
        resultViewHolder.secondaryQueueView.apply {
            setVisibility(View.VISIBLE)
            setDesign(ButtonDesignPrimary())
            title = source.cancelButtonTitle
            setOnClickListener(View.OnClickListener(CancelAction(views, this@ChangePersonalDataScreen)))
        }
        resultViewHolder.resultFooter.apply {
            setVisibility(View.VISIBLE)
            text = source.valueText
        }
    }

    /**
     * Three fullscreen dialogs are built but not shown. The loading and result dialogs cannot be
     * cancelled, so back presses or outside touches do not close them. Only the delete dialog can
     * be cancelled.
     */
    private fun bindDialogs(views: ChangePersonalDataViews) {
        views.deleteDialogLayout = requireContext().subscriptionDeleteDialogView()
        val loadingDialog: Dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
        loadingDialog.setCancelable(false)
        loadingDialog.setContentView(views.loadingView)
        views.loadingDialog = loadingDialog
        val resultDialog: Dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
        resultDialog.setCancelable(false)
        resultDialog.setContentView(views.sendClaimResultViewHolder.root)
        views.resultDialog = resultDialog
        val deleteDialog: Dialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
        deleteDialog.setContentView(views.deleteDialogLayout.view)
        deleteDialog.setCancelable(true)
        views.deleteDialog = deleteDialog
    }

    /**
     * All observers use viewLifecycleOwner. They are removed when the view is destroyed, so a
     * recreated view does not collect duplicate observers on the long-lived view model.
     */
    private fun binds(
        keyboardLiveData: LiveData<Boolean>?,
        views: ChangePersonalDataViews
    ) {
        // ToolbarBinder gets the view model, the keyboard LiveData and the views. It is used only
        // by the dialog-state handler below.
        val toolbarManager = ToolbarBinder(viewModel, keyboardLiveData, views)
        val contentBinder = ContentBinder(requireActivity(), filePicker, source, views)
        // Content state goes through ConfirmStateHandler to the ContentBinder, which also holds
        // the activity, the file picker and the source.
        viewModel.contentState.observe(viewLifecycleOwner, Observer(ConfirmStateHandler(contentBinder)))
        viewModel.dialogState.observe(viewLifecycleOwner, Observer(DialogStateHandler(toolbarManager)))
        // the address chosen in the address search becomes the change's text
        ViewModelProviders.of(requireActivity()).get(SharedAddressViewModel::class.java).addressLiveData
            .observe(viewLifecycleOwner, Observer(viewModel::setComment))
        // The success, error and dismiss events all go to the same ContentBinder through separate
        // handlers.
        viewModel.events().run {
            successEvent.observe(viewLifecycleOwner, Observer(SuccessHandler(contentBinder)))
            errorEvent.observe(viewLifecycleOwner, Observer(ErrorHandler(contentBinder)))
            dismissEvent.observe(viewLifecycleOwner, Observer(DismissHandler(contentBinder)))
        }
        // Keyboard visibility is fetched again here instead of reusing keyboardLiveData. The safe
        // call skips this observer when it is null.
        requireActivity().keyboardVisibility()?.observe(
            viewLifecycleOwner,
            Observer(KeyboardHandler(contentBinder))
        )
    }
}

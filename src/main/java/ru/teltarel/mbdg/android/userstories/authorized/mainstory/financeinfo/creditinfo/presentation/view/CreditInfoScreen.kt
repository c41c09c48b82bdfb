/*
 * A fragment shows one credit product's details and keeps its view in step with the presenter's
 * state stream. onCreateView inflates the layout, builds the view holder and calls the injector.
 * onViewCreated then wires the toolbar, pull-to-refresh and one composite recycler adapter fed by
 * three binders. It then starts observing, so renderState can use the binders from its first call.
 * renderState maps each part of the state on its own: title, refresh flags, three item lists,
 * loader, error dialog, sheet and status. Rename events only trigger a fresh load of the credit
 * description.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.presentation.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import ru.teltarel.mbdg.android.utils.applyRetryStyle as applyDarkBars
import app.config.extensions.applyTranslucentDarkBars
import app.cards.mapping.DrawableUtils.getDrawable
import viewutil.tint
import viewutil.appendSpan
import viewutil.resolveColor
import app.common.extensions.showInfo
import app.common.extensions.toItems
import app.config.ModuleMarker
import app.config.StringResources
import app.creditinfo.injection.CreditInfoInjector
import app.mobile.client.android.userstories.authorized.main.finance.credit.presentation.viewmodel.CreditInfoViewModel as CreditInfoPresenter
import app.finance.navigation.state.ActionsState
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.CreditsState
import app.finance.navigation.state.DepositInfoHolder
import app.finance.navigation.state.DialogState
import app.finance.navigation.state.RefreshState
import app.finance.navigation.state.RepaymentBinder
import app.finance.navigation.state.RepaymentState
import app.finance.navigation.state.SheetState
import app.finance.navigation.state.TitleState
import app.finance.navigation.state.ViewStatus
import app.finance.products.ui.CreditAdapter
import app.finance.requisites.presentation.RenameEventViewModel
import app.history.header.CompositeBinderAdapter
import app.ops.mapping.ActionsModel
import app.productinfo.binders.ActionsBinder
import app.finance.navigation.state.DepositHolderFactory
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary as ButtonDesignDefault
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.core.common.base.features.shared.ui.dialogs.failed.holder.createFailedHolder
import app.ui.sheet.MessageSheetView
import app.ui.util.ViewUtils
import com.utility.view.toolbar.applyToolbarStyle
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar.ContextMenuItem
import javax.inject.Inject
import org.jetbrains.anko.internals.AnkoInternals
import ru.teltarel.android.beta.R

class CreditInfoScreen : BaseFragment() {

    @Inject
    lateinit var model: CreditInfoPresenter

    @Inject
    lateinit var changedModel: RenameEventViewModel

    @Inject
    lateinit var source: ModuleMarker

    @Inject
    lateinit var actionsModel: ActionsModel

    lateinit var holder: DepositInfoHolder

    lateinit var creditsBinder: CreditAdapter
    lateinit var repaymentBinder: RepaymentBinder

    lateinit var actionsBinder: ActionsBinder

    /**
     * Holds only the sheet dialog opened in renderState; dialogs from showCreditInfoDialog are
     * never stored here, so onDestroyView does not dismiss them.
     */
    private var activeDialog: Dialog? = null

    /**
     * Read from the fragment arguments on every access; throws IllegalStateException when the
     * arguments or the "product_id" key are absent.
     */
    val productId: String
        get() = arguments?.getString("product_id")
            ?: throw IllegalStateException("Not found accountCode by key: product_id")

    /**
     * Hides the soft keyboard whenever the screen pauses, but only while an activity is attached.
     */
    override fun onPause() {
        super.onPause()
        activity?.let {
            ViewUtils.hideKeyboard(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.product_info_layout, container, false)
        // The holder is built here, before onViewCreated and renderState read its views.
        holder = DepositHolderFactory.create(root)
        CreditInfoInjector.inject(this)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed with the view; a system back
        // press pops the navigation back stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        holder.run {
            // The toolbar back button goes through the dispatcher, so it reaches the same pop
            // callback registered above.
            toolbar.onBackButtonClickListener = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            toolbar.backButtonDrawable = getDrawable(holder.root, R.drawable.ic_navigation_primary_left)

            // The toolbar gets a single context button, menuRename, whose icon is tinted with the
            // navigation color resolved from the theme.
            toolbar.setToolBarButtons(
                buttons = listOf(ContextMenuItem(R.id.menuRename,
                    getDrawable(holder.root, R.drawable.ic_product_info)
                        .tint(resolveColor(holder.root.context, R.attr.uiOnWhiteNavigation))
                ))
            )
            toolbar.applyToolbarStyle()
            // Only menuRename is handled; any other item id falls through the when and is ignored.
            toolbar.onContextMenuItemClickListener = { item ->
                when (item) {
                    R.id.menuRename -> {
                        actionsModel.handleAction(OperationId.RENAME, productId)
                    }
                }
            }
            refreshLayout.setOnRefreshListener {
                model.refreshCreditDescription()
            }
            // All three binders share this one adapter and are added in the order credits,
            // repayments, actions.
            val adapter = CompositeBinderAdapter()
            creditsBinder = CreditAdapter(true, adapter, true)
            repaymentBinder = RepaymentBinder(adapter)
            // 16 dp is converted to pixels for the current display before it is passed to the
            // actions binder.
            actionsBinder = ActionsBinder(adapter, ViewUtils.dpToPx(requireActivity(), 16))
            adapter.addBinders(creditsBinder, repaymentBinder, actionsBinder)

            recycler.adapter = adapter
        }
        // Binder callbacks are set after holder.run because the binders are only assigned inside
        // it.
        repaymentBinder.onItemClick = { id ->
            model.onRepaymentClick(id)
        }
        actionsBinder.onActionClick = { operationButton ->
            model.onActionsItemClick(
                operationButton = operationButton,
                productId = productId
            )
        }

        // Observing starts last, so the first renderState call finds every lateinit binder already
        // set.
        model.state.observe(viewLifecycleOwner, Observer { renderState(it) })
        // Every rename event, whatever it carries, triggers a refresh of the credit description.
        changedModel.liveEvents.observe(viewLifecycleOwner, Observer {
            model.refreshCreditDescription()
        })
    }

    /**
     * Each state section is rendered on every call; Empty variants pass an empty list, which
     * clears that binder's items.
     */
    private fun renderState(state: CreditInfoState) {
        holder.run {
            toolbar.setTitle(
                title = when (val title = state.title) {
                    // A title that is not yet known shows the literal text "Unknown".
                    TitleState.UnknownTitle -> "Unknown"
                    is TitleState.CreditDescription -> title.name
                },
            )
            // Both flags come from one value: RefreshingState gives isEnabled false and
            // isRefreshing true, EnabledState gives true and false, and any other state gives
            // false for both.
            refreshLayout.isEnabled = state.refreshState == RefreshState.EnabledState
            refreshLayout.isRefreshing = state.refreshState == RefreshState.RefreshingState
        }

        creditsBinder.setItems(
            when (val credits = state.credits) {
                CreditsState.Empty -> emptyList()
                is CreditsState.Loaded -> credits.items
            }
        )
        repaymentBinder.setItems(
            when (val repayment = state.repayment) {
                RepaymentState.Empty -> emptyList()
                is RepaymentState.Loaded -> repayment.items.toItems()
            }
        )

        actionsBinder.setItems(
            when (val actions = state.actions) {
                ActionsState.EmptyActions -> emptyList()
                is ActionsState.LoadedActions -> actions.items
            }
        )

        // Message hides the loader first; a non-null repeatId then turns on the retry button in
        // the error dialog.
        when (val dialog = state.dialog) {
            DialogState.Idle -> Unit
            DialogState.HideLoader -> hideLoader()
            is DialogState.Message -> {
                hideLoader()
                showCreditInfoDialog(dialog.message, dialog.repeatId)
            }
            DialogState.ShowLoader -> showLoader()
        }

        // Sheet, dialog and status branches all drive the same loader, so a later branch in this
        // method can override an earlier one in the same render.
        when (val sheet = state.sheet) {
            SheetState.Idle -> Unit
            SheetState.ShowLoader -> showLoader()
            SheetState.HideLoader -> hideLoader()
            is SheetState.Sheet -> {
                hideLoader()

                // A new sheet opens only when no sheet dialog is showing, so repeated Sheet states
                // do not stack fullscreen dialogs.
                if (activeDialog?.isShowing != true) {
                    val ctx: Context = requireActivity()
                    val sheetView = MessageSheetView(ctx).apply {
                        style = 2
                        head = sheet.title
                        subHead = sheet.message
                        // The injected ModuleMarker is cast to StringResources; the cast throws
                        // ClassCastException if it is not one.
                        innerTopButtonTitle = (source as StringResources).topButtonTitle
                        setOnButtonClick {
                            // The sheet button opens the error dialog with the sheet message and
                            // no retry, while the sheet itself stays open.
                            showCreditInfoDialog(sheet.message, null)
                        }
                    }

                    // Anko attaches the view to a detached context holder, not to the activity layout
                    AnkoInternals.addView(ctx, sheetView)

                    FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen).also {
                        // The sheet dialog is remembered so the guard above and onDestroyView can
                        // find it.
                        activeDialog = it
                        it.setContentView(sheetView)
                        it.show()
                        it.applyTranslucentDarkBars()
                    }
                }
            }
        }

        // ShowInfo uses a fixed title, and unlisted statuses fall to else and do nothing.
        when (val status = state.status) {
            ViewStatus.Idle -> Unit
            is ViewStatus.ShowDialog -> {
                hideLoader()
                showCreditInfoDialog(status.message, null)
            }
            is ViewStatus.ShowInfo -> {
                hideLoader()
                requireContext().showInfo(title = "Внимание", message = status.message)
            }
            ViewStatus.HideLoader -> hideLoader()
            ViewStatus.ShowLoader -> showLoader()
            else -> Unit
        }
    }

    /**
     * Builds a new fullscreen dialog on each call and does nothing when the fragment has no
     * context. A null repeatId hides the retry button and gives the primary button the error
     * design. With a non-null repeatId, for example "42", retry calls model.onActionClick("42")
     * and then dismisses the dialog.
     */
    fun showCreditInfoDialog(message: CharSequence, repeatId: String?) {
        context?.let { context ->
            val dialog = FullscreenDialog(context, R.style.Teltarel_Fullscreen)
            val dialogBinding = createFailedHolder(context = context)
            dialogBinding.run {
                titleView.text = (source as StringResources).dialogTitle
                messageView.text = message
                // The details text is the dialog text, a line break, then the link text with an
                // underline.
                detailsView.text = SpannableStringBuilder().apply {
                    appendLine((source as StringResources).dialogText)
                    appendSpan(
                        text = (source as StringResources).linkText,
                        span = UnderlineSpan()
                    )
                }

                ViewUtils.setVisible(repeatButton, repeatId != null)

                primaryButton.design = when (repeatId) {
                    null -> ButtonDesignError()
                    else -> ButtonDesignDefault()
                }

                if (repeatId != null) {
                    repeatButton.iconColor = resolveColor(context, R.attr.uiColorAccent)
                    repeatButton.iconDrawable = getDrawable(context, R.drawable.ic_repeat_operation_24)
                    repeatButton.setOnClickListener {
                        model.onActionClick(repeatId)
                        dialog.dismiss()
                    }
                }

                // The primary button only dismisses the dialog; it starts no model action.
                primaryButton.setOnClickListener {
                    dialog.dismiss()
                }
            }

            dialog.setContentView(dialogBinding.root)
            // Back press or an outside tap can also cancel the dialog.
            dialog.setCancelable(true)
            dialog.show()
            dialog.applyDarkBars()
        }
    }

    /**
     * The sheet dialog is dismissed and cleared before the view is torn down, so it does not
     * outlive the view that opened it.
     */
    override fun onDestroyView() {
        activeDialog?.dismiss()
        activeDialog = null
        super.onDestroyView()
    }

    /**
     * Show and hide act only on the holder's loader view; no count of nested calls is kept.
     */
    fun hideLoader() {
        holder.loader.hide()
    }

    fun showLoader() {
        holder.loader.show()
    }
}

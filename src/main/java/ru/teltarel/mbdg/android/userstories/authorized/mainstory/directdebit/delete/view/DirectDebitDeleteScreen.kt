/*
 * A fragment for the screen that disables a direct debit: onCreateView inflates the layout and
 * wraps it in a holder, and onViewCreated fills a single recycler with a chain of binders that
 * share one ListBinderAdapter. Presenter state arrives through a LiveData observer that hands each
 * DirectDebitState to renderState. renderState then updates account, document and credit lists,
 * the progress indicator and alert dialogs, each from its own sub-state. The holder, model and
 * source fields must be assigned before onViewCreated reads them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import app.config.mapping.loadDrawable
import viewutil.tint
import base.bank.client.app.stories.main.common.screens.debit.view.holders.HolderFactory as DepositHolderFactory
import directdebit.params.DirectDebitParams
import base.bank.client.app.stories.main.debit.direct.common.ui.AccountsDirectDebitBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.AccountsState
import base.bank.client.app.stories.main.debit.direct.common.ui.ActionsBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.ConfirmState
import base.bank.client.app.stories.main.debit.direct.common.ui.CreditsBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.CreditsState
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DirectDebitState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DocumentsBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.DocumentsState
import base.bank.client.app.stories.main.debit.direct.common.ui.ErrorBinder as InfoBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.ui.state.RequestState as ResultState
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitHolder as ScreenHolder
import base.bank.client.app.stories.main.debit.direct.common.ui.TextBinder as TitleBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitItemDecoration as VerticalSpacing
import app.directdebit.delete.nav.bindDeleteScreen
import app.finance.credit.DirectDebitCancelPresenter
import app.bank.mobile.android.stories.authorized.main.debit.delete.view.ActionClickListener
import app.bank.mobile.android.stories.authorized.main.debit.delete.view.BackButtonListener
import app.bank.mobile.android.stories.authorized.main.debit.delete.view.BackPressedHandler
import app.bank.mobile.android.stories.authorized.main.debit.delete.view.ComponentFactory
import app.bank.mobile.android.stories.authorized.main.debit.delete.view.ConfirmActionListener
import app.bank.mobile.android.stories.authorized.main.debit.delete.view.DocumentClickListener
import app.bank.mobile.android.stories.authorized.main.debit.delete.view.StateObserver
import core.framework.common.ui.restoreStatusBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.mbdg.android.utils.loadDrawable as createIcon
import kotlin.lazy as lazyComponent
import viewutil.resolveColor as resolveColorAttr
import core.framework.common.ui.showAlert
import androidx.activity.addCallback as addBackCallback
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

internal class DirectDebitDeleteScreen : BaseFragment() {
    lateinit var holder: ScreenHolder
    lateinit var model: DirectDebitCancelPresenter
    lateinit var source: ScreenSource
    /**
     * Built on first access by the ComponentFactory created with this fragment, and reused on
     * every later read.
     */
    val component: DirectDebitParams by lazyComponent(ComponentFactory(this))

    private lateinit var titleBinder: TitleBinder
    private lateinit var accountsDirectDebitBinder: AccountsDirectDebitBinder
    private lateinit var infoBinder: InfoBinder
    /**
     * Uses the same binder type as titleBinder, aliased as TitleBinder, but holds the section
     * heading shown above the credit list.
     */
    private lateinit var textBinder: TitleBinder
    private lateinit var creditsBinder: CreditsBinder
    private lateinit var documentsBinder: DocumentsBinder
    private lateinit var actionsDirectDebitBinder: ActionsBinder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is bound to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed and a recreated view does not leave a stale handler behind. If the fragment
        // has no activity yet, no back handling is registered.
        activity?.onBackPressedDispatcher?.addBackCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressedHandler(this)
        )

        with(holder.toolbar) {
            setDesign(LightColorScheme())
            backButtonDrawable = loadDrawable(R.drawable.ic_navigation_primary_left)
            // The toolbar title is a fixed Russian string rather than a string resource, so it is
            // not localised.
            setTitle("Отключение автосписания")
            setOnBackButtonClickListener(BackButtonListener(this@DirectDebitDeleteScreen))
        }

        // All binders below share this one adapter, so the list shows a single flat column of
        // sections built from several sources.
        val binderAdapter = ListBinderAdapter()

        titleBinder = TitleBinder(binderAdapter, source.title)
        binderAdapter.addBinder(titleBinder)

        // Account selection is disabled here, so the list only displays the account identified by
        // source.accountNumber.
        accountsDirectDebitBinder = AccountsDirectDebitBinder(
            binderAdapter,
            source.title,
            accountNumberText = source.accountNumber,
            selectable = false
        )
        binderAdapter.addBinder(accountsDirectDebitBinder)

        val iconPrimaryLeft = requireContext().createIcon(R.drawable.ic_product_info)

        // The tint is resolved from the textColorPrimary theme attribute at runtime, so the icon
        // follows the current theme colour.
        iconPrimaryLeft.tint(resolveColorAttr(requireContext(), R.attr.textColorPrimary))
        infoBinder = InfoBinder(binderAdapter, source.infoText, iconPrimaryLeft, true)
        binderAdapter.addBinder(infoBinder)

        textBinder = TitleBinder(binderAdapter, "Продукты с автосписанием")
        binderAdapter.addBinder(textBinder)

        creditsBinder = CreditsBinder(true, binderAdapter, true)
        binderAdapter.addBinder(creditsBinder)

        documentsBinder = DocumentsBinder(binderAdapter)
        documentsBinder.listener = DocumentClickListener(this)
        binderAdapter.addBinder(documentsBinder)

        actionsDirectDebitBinder = ActionsBinder(
            binderAdapter,
            buttonText = "Отключить автосписание",
            hint = "Нажимая кнопку «Отключить автосписание» вы подтверждаете отмену списания средств с\u00a0выбранного счёта",
            marginDp = 16
        )
        // The action button starts enabled, so the user can press it before any list data has
        // loaded.
        actionsDirectDebitBinder.setActive(true)
        actionsDirectDebitBinder.onClick = ActionClickListener(this)
        binderAdapter.addBinder(actionsDirectDebitBinder)

        // The spacing decoration is added once per created view, so a recreated view starts with a
        // fresh recycler and does not stack extra spacing.
        holder.recycler.addItemDecoration(VerticalSpacing())
        holder.recycler.adapter = binderAdapter

        model.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.direct_debit_layout, container, false)
        // The view is inflated with attachToRoot set to false. If it were null, holder would stay
        // unassigned, and the fragment framework skips onViewCreated for a null view.
        if (view != null) {
            holder = DepositHolderFactory.createDirectDebitHolder(view)
            bindDeleteScreen(this)
        }
        return view
    }

    /**
     * Only delegates to the base class and adds no cleanup of its own.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each sub-state is handled on its own, and Idle cases change nothing. Because request and
     * confirm both drive the same progress view, the confirm branch runs last and wins. For
     * example, request Loading followed by confirm Hidden leaves the progress view hidden.
     */
    fun renderState(state: DirectDebitState) {
        when (val accountsState = state.accounts) {
            is AccountsState.Loaded -> accountsDirectDebitBinder.content.setItems(accountsState.items)

            AccountsState.Idle -> Unit // ignore
        }
        // In the error case the progress view is hidden before the alert appears, so the spinner
        // does not stay behind the dialog.
        when (val resultState = state.request) {
            is ResultState.Error -> {
                holder.progress.hide()
                requireContext().showAlert(
                    title = resultState.title,
                    message = resultState.message,
                    positive = "Назад"
                )
            }

            ResultState.Loading -> holder.progress.show()
            ResultState.Hidden -> holder.progress.hide()
            ResultState.Idle -> Unit // ignore
        }
        // The Dialog branch passes ConfirmActionListener as the positive action and labels that
        // button with source.confirmButton.
        when (val confirmState = state.confirm) {
            is ConfirmState.Dialog -> {
                holder.progress.hide()
                requireContext().showAlert(
                    title = confirmState.title,
                    message = confirmState.text,
                    positive = source.confirmButton,
                    onPositiveClick = ConfirmActionListener(this)
                )
            }

            ConfirmState.Loading -> holder.progress.show()
            ConfirmState.Hidden -> holder.progress.hide()
            ConfirmState.Idle -> Unit // ignore
        }
        // Loaded replaces the document list with the delivered items. Idle keeps whatever is
        // already shown.
        when (val documentsState = state.documents) {
            is DocumentsState.Loaded -> {
                documentsBinder.setDocuments(documentsState.items)
            }
            DocumentsState.Idle -> Unit // ignore
        }
        when (val creditsState = state.credits) {
            is CreditsState.Loaded -> {
                creditsBinder.setCredits(creditsState.items)
            }
            CreditsState.Idle -> Unit // ignore
        }
    }

    /**
     * The status bar is restored when the view is torn down. If the fragment is already detached
     * from its activity, this step is skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.restoreStatusBar()
    }

    /**
     * Lets code outside the fragment hide the progress view without going through a state update.
     */
    fun hideProgress() {
        holder.progress.hide()
    }
}

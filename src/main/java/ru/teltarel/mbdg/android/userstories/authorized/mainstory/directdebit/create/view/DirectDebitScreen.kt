/*
 * Builds a list-based screen for setting up or editing a direct debit and redraws it from a view
 * model's state. onCreateView inflates the layout, builds the view holder and calls the injector.
 * onViewCreated wires back handling and the toolbar, then creates the row binders in a fixed order
 * inside one BindersAdapter, and finally observes the model's state. Each emitted DirectDebitState
 * goes through render, which copies every sub-state onto its binder or view. User actions on rows
 * and the toolbar flow back as calls on the model, so the model alone decides what the next state
 * looks like.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.recyclerview.widget.SimpleItemAnimator

import base.bank.client.app.TextSource
import ru.teltarel.mbdg.android.base.BaseFragment
import base.bank.client.app.recycler.adapter.BindersAdapter
import base.bank.client.app.stories.main.common.screens.debit.view.holders.HolderFactory
import base.bank.client.app.stories.main.debit.direct.common.DirectDebitArgs
import base.bank.client.app.stories.main.debit.direct.common.ui.AccountsBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.AccountsState
import base.bank.client.app.stories.main.debit.direct.common.ui.ActionsBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.ActionsState
import base.bank.client.app.stories.main.debit.direct.common.ui.ButtonBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.CreditsBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.CreditsState
import base.bank.client.app.stories.main.debit.direct.common.ui.DescriptionBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.DescriptionState
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitHolder
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitItemDecoration
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitState
import base.bank.client.app.stories.main.debit.direct.common.ui.ErrorBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.ErrorState
import base.bank.client.app.stories.main.debit.direct.common.ui.PrimaryAccountState
import base.bank.client.app.stories.main.debit.direct.common.ui.ProgressState
import base.bank.client.app.stories.main.debit.direct.common.ui.SpacingBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.TargetAccountBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.TargetAccountState
import base.bank.client.app.stories.main.debit.direct.common.ui.TextBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.TextWithHeaderBinder
import base.bank.client.app.stories.main.debit.direct.create.DirectDebitInjector
import base.bank.client.app.stories.main.debit.direct.create.model.DirectDebitViewModel
import base.bank.client.app.stories.shared.android.view.ext.colorOf
import bank.mobile.client.app.utils.dpToPx
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toolbarButtonsOf
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import base.bank.client.app.stories.shared.android.view.ext.vectorDrawable
import app.cards.mapping.DrawableUtils.drawableOf
import app.config.views.ViewExtensions.tint
import base.bank.client.components.ui.cells.designs.AccountCellDesign
import base.bank.client.components.ui.toolbar.designs.PrimaryToolbarDesign

import viewutil.resolveColor
import common.foundation.context.lib.showDialog

import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class DirectDebitScreen : BaseFragment() {

    /**
     * Parsed lazily on first access; requireArguments throws if the fragment was created without
     * an arguments bundle.
     */
    val args: DirectDebitArgs by lazy { DirectDebitArgs.fromBundle(requireArguments()) }

    /**
     * Assigned in onCreateView from the inflated layout; gives render and onViewCreated the
     * toolbar, recycler and progress views.
     */
    lateinit var holder: DirectDebitHolder

    /**
     * Assigned nowhere in this class, yet onViewCreated reads it, so it has to be filled by the
     * time that runs; the inject call in onCreateView is the only outside hook shown.
     */
    lateinit var source: TextSource

    lateinit var model: DirectDebitViewModel

    /**
     * Each binder field is created once per view in onViewCreated, and render uses all of them
     * without checks, so render must not run before onViewCreated has assigned them.
     */
    lateinit var primaryAccountTextBinder: TextBinder

    lateinit var primaryAccountDirectDebitBinder: AccountsBinder

    lateinit var secondaryAccountTextBinder: TextBinder

    lateinit var secondaryAccountDirectDebitBinder: AccountsBinder

    lateinit var descriptionBinder: DescriptionBinder

    lateinit var errorBinder: ErrorBinder

    lateinit var buttonBinder: ButtonBinder

    lateinit var targetAccountBinder: TargetAccountBinder

    lateinit var creditsBinder: CreditsBinder

    lateinit var textWithHeaderBinder: TextWithHeaderBinder

    lateinit var actionsDirectDebitBinder: ActionsBinder

    /**
     * Loaded-guarded sections only ever overwrite binders with fresh data; a None or other
     * non-Loaded value leaves whatever the previous render put there.
     */
    private fun render(state: DirectDebitState) {
        if (state.accounts != AccountsState.None) {
            if (state.accounts is AccountsState.Loaded) {
                val accounts = state.accounts as AccountsState.Loaded
                accounts.primary?.let {
                    // The primary account is passed as a one-element list; when primary is null
                    // this call is skipped and the adapter keeps its earlier list.
                    primaryAccountDirectDebitBinder.accountsAdapter.setAccounts(listOf(it))
                }
                secondaryAccountTextBinder.setVisible(accounts.secondary.isNotEmpty())
                secondaryAccountDirectDebitBinder.accountsAdapter.setAccounts(accounts.secondary)
                // Set before notifyDataSetChanged so the rebound rows see it; for example two
                // secondary accounts give true and one gives false.
                secondaryAccountDirectDebitBinder.accountsAdapter.hasSeveralAccounts = accounts.secondary.size > 1
                secondaryAccountDirectDebitBinder.accountsAdapter.notifyDataSetChanged()
                // The button reads as a change action once a primary account exists, and as a
                // choose action while none is set.
                when {
                    accounts.primary != null -> {
                        buttonBinder.setText(source.changeAccountButtonText)
                    }
                    else -> {
                        buttonBinder.setText(source.chooseAccountButtonText)
                    }
                }
                // The button row is inserted into or removed from the list only when its visibility changes
                buttonBinder.apply {
                    if (isShown != accounts.showButton) {
                        isShown = accounts.showButton

                        if (isShown) {
                            adapter.showBinder(
                                this,
                                0
                            )
                        } else {
                            adapter.hideBinder(
                                this,
                                0
                            )
                        }
                    }
                }
            }
        }

        if (state.credits != CreditsState.None) {
            if (state.credits is CreditsState.Loaded) {
                val credits = state.credits as CreditsState.Loaded
                // Credits and the details text come from the same Loaded state, so they are always
                // written together.
                creditsBinder.setCredits(credits.credits)
                textWithHeaderBinder.text = credits.text
            }
        }

        // Unlike the guarded sections, the error row's visibility is reset on every render.
        when (state.error) {
            ErrorState.Shown -> {
                errorBinder.setVisible(true)
            }
            ErrorState.Hidden -> {
                errorBinder.setVisible(false)
            }
        }

        if (state.targetAccount != TargetAccountState.None) {
            if (state.targetAccount is TargetAccountState.Loaded) {
                val targetAccount = state.targetAccount as TargetAccountState.Loaded
                // The account name becomes the cell title and the account number its subtitle.
                targetAccountBinder.title = targetAccount.name
                targetAccountBinder.subtitle = targetAccount.number
            }
        }
        // Idle leaves the progress view exactly as the last state set it.
        when (state.progress) {
            ProgressState.Idle -> Unit
            ProgressState.Loading -> holder.progress.show()
            ProgressState.Loaded -> holder.progress.hide()
            is ProgressState.Failed -> {
                holder.progress.hide()
                // Each render carrying a Failed progress opens a new dialog, so the model's change
                // of state after onErrorDialogClosed decides whether the dialog appears again.
                showDialog(
                    requireContext(),
                    (state.progress as ProgressState.Failed).title,
                    (state.progress as ProgressState.Failed).message,
                    source.okButtonText
                ) { model.onErrorDialogClosed() }
            }

        }
        // The continue action's active flag follows the model, which gates when the user can
        // proceed.
        when (state.actions) {
            is ActionsState.Disabled -> actionsDirectDebitBinder.setActive(false)
            is ActionsState.Enabled -> actionsDirectDebitBinder.setActive(true)
        }

        when (state.primaryAccount) {
            // Cleared passes null to the adapter, dropping the selected primary account.
            PrimaryAccountState.Cleared -> primaryAccountDirectDebitBinder.accountsAdapter.setAccount(null)
            is PrimaryAccountState.Selected -> primaryAccountDirectDebitBinder.accountsAdapter.setAccount((state.primaryAccount as PrimaryAccountState.Selected).account)
        }

        when (state.description) {
            // While the description row is visible, the toolbar info button and its click handler
            // are removed, and the list scrolls to the top.
            DescriptionState.Shown -> {
                holder.toolbar.apply {
                    setToolBarButtons(null)
                    setOnContextMenuItemClickListener(null)
                }
                descriptionBinder.setVisible(true)
                holder.recycler.scrollToPosition(0)
            }
            DescriptionState.Hidden -> {
                holder.toolbar.apply {
                    // Runs on every render in the Hidden state, so a fresh tinted icon is built
                    // and the toolbar buttons are reset each time.
                    val icon = requireContext().vectorDrawable(R.drawable.ic_info)
                    tint(icon, colorOf(this, android.R.color.white))
                    setToolBarButtons(toolbarButtonsOf(icon))
                    setOnContextMenuItemClickListener { showInfo() }
                }
                descriptionBinder.setVisible(false)
            }
        }
    }

    // Hides the keyboard when the screen leaves the foreground
    override fun onPause() {
        super.onPause()
        // activity is null once the fragment is detached, in which case nothing is hidden.
        activity?.let {
            hideKeyboard(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is created with attachToRoot false as fragments require; the holder is built
        // before the injector runs, and both steps happen only when inflation returns a view.
        return inflater.inflate(R.layout.direct_debit_layout, container, false)?.apply {
            holder = HolderFactory.createDirectDebitHolder(this)
            DirectDebitInjector.inject(this@DirectDebitScreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title is picked from args.isCreation and later passed to onBackClick as well.
        val str = if (args.isCreation) {
            "Подключение автосписания"
        } else {
            "Редактирование автосписания"
        }
        // The callback is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed; system back goes to onBackPressed, while the toolbar arrow goes to
        // onBackClick.
        activity?.onBackPressedDispatcher?.let {
            it.addCallback(viewLifecycleOwner) {
                model.onBackPressed()
            }
        }
        with(holder.toolbar) {
            setDesign(PrimaryToolbarDesign())
            setBackButtonDrawable(drawableOf(this, R.drawable.ic_navigation_primary_left))
            setTitle(str)
            setOnBackButtonClickListener { model.onBackClick(str) }
        }

        // Rows appear in the order they are added: primary label, primary accounts, secondary
        // label, description, secondary accounts, error, button, target account, credits, spacing,
        // details text, actions.
        val listAdapter = BindersAdapter()

        primaryAccountTextBinder = TextBinder(
            listAdapter,
            "основной счёт"
        ).apply {
            listAdapter.add(this)
        }
        // The binder's own click opens the primary account choice in the model; the adapter
        // reports click, remove and edit for individual account rows.
        primaryAccountDirectDebitBinder = AccountsBinder(
            listAdapter,
            "счета для автосписания",
            {
                model.onPrimaryAccountsClick()
            }, true, hintContent = source.accountHint, isClickable = true
        ).apply {
            accountsAdapter.apply {
                onAccountClick = { model.onPrimaryAccountClick(it) }
                onAccountRemove = { model.onPrimaryAccountRemove(it) }
                onAccountEdit = { model.onPrimaryAccountEdit(it) }
            }
            listAdapter.add(this)
        }

        // Starts as View.GONE; render shows it only when the secondary account list is non-empty.
        secondaryAccountTextBinder = TextBinder(
            listAdapter,
            source.additionalAccountsTitle,
            false, View.GONE
        ).apply {
            listAdapter.add(this)
        }

        // Uses the same title as the secondary label; its click goes to the model, which answers
        // through DescriptionState.
        descriptionBinder = DescriptionBinder(
            listAdapter,
            source.additionalAccountsTitle,
            source.additionalAccountsDescription
        ).apply {
            onClick = { model.onDescriptionClick() }
            listAdapter.add(this)
        }

        // Built with isClickable false; the only per-row callback wired here is the check toggle.
        secondaryAccountDirectDebitBinder = AccountsBinder(
            listAdapter,
            source.additionalAccountsTitle,
            {
                model.onSecondaryAccountsClick()
            }, true, hintContent = source.accountHint, isClickable = false
        ).apply {
            accountsAdapter.onAccountCheck = { model.onSecondaryAccountCheck(it) }
            listAdapter.add(this)
        }

        // The error icon is tinted with the theme's textColorError attribute.
        val d =
            requireContext().vectorDrawable(R.drawable.ic_product_info).apply {
                tint(
                    this,
                    resolveColor(requireContext(), R.attr.textColorError)
                )
            }

        errorBinder = ErrorBinder(
            listAdapter,
            "У вас нет доступного конверсионного счёта для подключения " +
                    "валютного счёта. Откройте текущий счёт для продолжения операции",
            d,
            false
        ).apply {
            listAdapter.add(this)
        }

        // The starting label is replaced on the first Loaded accounts render.
        buttonBinder = ButtonBinder(
            listAdapter,
            "выберите основной счёт"
        ).apply {
            onClick = { model.onChooseAccountClick() }
            listAdapter.add(this)
        }

        targetAccountBinder = TargetAccountBinder(listAdapter, false).apply {
            listAdapter.add(this)
        }
        // The target account cell gets the account cell design and is disabled.
        targetAccountBinder.apply {
            design = AccountCellDesign()
            enabled = false
        }

        creditsBinder = CreditsBinder(
            true,
            listAdapter,
            true
        ).apply {
            listAdapter.add(this)
        }

        // Both sizes are given in dp and converted to pixels for the current display.
        listAdapter.add(
            SpacingBinder(
                listAdapter,
                requireActivity().dpToPx(20),
                requireActivity().dpToPx(10)
            )
        )

        textWithHeaderBinder = TextWithHeaderBinder(
            listAdapter,
            source.detailsHeader
        ).apply {
            onClick = { model.onDetailsClick() }
            listAdapter.add(this)
        }

        // Its active state is driven by ActionsState in render, and a click forwards to
        // onContinueClick.
        actionsDirectDebitBinder = ActionsBinder(
            listAdapter, source.continueText, "Нажимая кнопку «Продолжить» вы " +
                    "подтверждаете согласие на списание средств с выбранного счёта",
            8
        ).apply {
            onClick = { model.onContinueClick() }
            listAdapter.add(this)
        }
        holder.recycler.addItemDecoration(DirectDebitItemDecoration())
        holder.recycler.adapter = listAdapter
        // The cast throws if the recycler uses no animator or one that is not a
        // SimpleItemAnimator; the default DefaultItemAnimator is one. Turning off change
        // animations stops rebound rows from cross-fading.
        val itemAnimator = holder.recycler.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Observation starts only after every binder is assigned, so render never meets an
        // uninitialized field.
        model.state().observe(
            viewLifecycleOwner
        ) { render(it) }
    }

    /**
     * Reached only through the toolbar info button, which exists only while DescriptionState is
     * Hidden.
     */
    private fun showInfo() {
        showDialog(
            requireContext(),
            source.infoTitle,
            source.infoMessage
        )
    }
}

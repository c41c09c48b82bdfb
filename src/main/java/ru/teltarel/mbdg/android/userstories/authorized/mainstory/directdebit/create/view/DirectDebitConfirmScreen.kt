/*
 * Builds a direct-debit confirmation screen as one RecyclerView whose rows come from binders added
 * in a fixed order to a ListBinderAdapter, then updates those binders from each DirectDebitState
 * the model publishes. onCreateView inflates the layout, binds the view holder and has
 * CardSource.inject assign source and model; onViewCreated reads all of them, so it depends on
 * that order. The state observer is registered last and tied to the view lifecycle. render handles
 * each part of the state on its own, and renderStatic makes the private render reachable from the
 * listener classes.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.create.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import bank.mobile.client.app.stories.authorized.deposits.details.view.holder.factory.DepositHolderFactory
import bank.mobile.client.app.stories.authorized.main.directdebit.create.CardSource
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.AccountSelectListener
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.ActionsContinueListener
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.BackButtonListener
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.BackPressedCallback
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.ConfirmDialogListener
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.DocumentsClickListener
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.ObserveStateListener
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.PrimaryAccountClickListener
import bank.mobile.client.app.stories.authorized.main.directdebit.create.listeners.SecondaryAccountSelectListener
import app.directdebit.viewmodel.DirectDebitModel
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.AccountBinder
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.AccountsState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.ActionsBinder
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.ConfirmStateKind
import base.bank.client.app.stories.main.debit.direct.common.ui.CreditsBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.CreditsState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DialogState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DirectDebitState
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitItemDecoration as DividerBinder
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DocumentsBinder
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DocumentsState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.PrimaryAccountState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.ProgressState
import base.bank.client.app.stories.main.debit.direct.common.ui.DirectDebitHolder as ScreenHolder
import base.bank.client.app.stories.main.debit.direct.common.ui.SpacingBinder as SpaceBinder
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.TargetAccountBinder
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.TargetAccountState
import bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.TextBinder
import base.bank.client.app.stories.main.debit.direct.common.ui.TextWithHeaderBinder
import bank.mobile.client.app.stories.tools.android.extensions.view.ViewUtils as FragmentViewUtils
import app.cards.mapping.DrawableUtils
import app.accountselector.styles.PrimaryStyleHolder
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import common.ui.dialogs.alerts.ViewUtils as DialogViewUtils
import androidx.activity.addCallback
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

internal class DirectDebitConfirmScreen : BaseFragment() {

    /**
     * Set in onCreateView; any access before then throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: ScreenHolder
    /**
     * Public and lateinit because CardSource.inject assigns this and model from outside the class
     * during onCreateView.
     */
    lateinit var source: StringResources
    lateinit var model: DirectDebitModel
    /**
     * All binders are created in onViewCreated, so render must not run before then, because it
     * writes to them.
     */
    private lateinit var primaryAccountTextBinder: TextBinder
    private lateinit var primaryAccountDirectDebitBinder: AccountBinder
    private lateinit var secondaryAccountTextBinder: TextBinder
    private lateinit var secondaryAccountDirectDebitBinder: AccountBinder
    private lateinit var targetAccountBinder: TargetAccountBinder
    private lateinit var textWithHeaderBinder: TextWithHeaderBinder
    private lateinit var creditsBinder: CreditsBinder
    private lateinit var actionsDirectDebitBinder: ActionsBinder
    private lateinit var documentsBinder: DocumentsBinder

    private fun hideProgress() {
        holder.progress.hide()
    }

    /**
     * Most Idle and None branches do nothing, so a state carrying them keeps whatever the binder
     * showed before. The primaryAccount Idle branch at the end is the exception: it clears the
     * selection.
     */
    private fun render(state: DirectDebitState) {

        when (val account = state.accounts) {
            AccountsState.Idle -> {
            }
            is AccountsState.Loaded -> {
                // A null primary leaves the primary list unchanged; a non-null one is turned into
                // a list through toAccountList before it is set.
                account.primary?.let {
                    primaryAccountDirectDebitBinder.content.setAccounts(DialogViewUtils.toAccountList(it))
                }

                // The secondary header shows only when there is at least one secondary account.
                // The list is still set when it is empty, so an empty Loaded value replaces
                // earlier rows.
                secondaryAccountTextBinder.visible =
                    account.secondaries.isNotEmpty()
                secondaryAccountDirectDebitBinder.content.setAccounts(account.secondaries)

            }
        }

        when (state.credits) {
            CreditsState.None -> {
            }
            is CreditsState.Loaded -> {
                // The credits list and the header text both come from the same Loaded value, so
                // they are always updated together.
                creditsBinder.setCredits((state.credits as CreditsState.Loaded).credits)
                textWithHeaderBinder.text = (state.credits as CreditsState.Loaded).text
            }
        }

        when (state.confirmState) {
            is ConfirmStateKind.Disabled -> {
                // The continue button's enabled flag is written on every render, whichever of the
                // two kinds confirmState holds.
                actionsDirectDebitBinder.setEnabled(false)
            }
            is ConfirmStateKind.Enabled -> {
                actionsDirectDebitBinder.setEnabled(true)
            }
        }

        when (state.documents) {
            DocumentsState.Idle -> {
            }
            is DocumentsState.Loaded -> {
                documentsBinder.setDocuments((state.documents as DocumentsState.Loaded).documents)
            }
        }

        when (state.targetAccount) {
            TargetAccountState.Idle -> {
            }
            is TargetAccountState.Loaded -> {
                targetAccountBinder.accountNumber = (state.targetAccount as TargetAccountState.Loaded).number
                targetAccountBinder.accountTitle = (state.targetAccount as TargetAccountState.Loaded).title
            }
        }

        // holder.progress is shown for Loading and hidden for Hidden and Error. The dialog block
        // below drives the same view and runs after this one. So when both are set, the dialog
        // state decides the final visibility; for example, progress Loading with dialog Hidden
        // ends hidden.
        when (val progress = state.progress) {
            ProgressState.Idle -> {
            }
            ProgressState.Loading -> {
                holder.progress.show()
            }
            ProgressState.Hidden -> {
                hideProgress()
            }
            is ProgressState.Error -> {
                // The spinner is hidden before the error dialog appears. The dialog's confirm
                // button is wired to ConfirmDialogListener.
                hideProgress()
                requireContext().let {
                    DialogViewUtils.showDialog(
                        it,
                        progress.title,
                        progress.message,
                        source.confirmButtonTitle,
                        ConfirmDialogListener(this)
                    )
                }
            }
        }

        when (val progress = state.dialog) {
            DialogState.Idle -> {
            }
            DialogState.Loading -> {
                holder.progress.show()
            }
            DialogState.Hidden -> {
                hideProgress()
            }
            is DialogState.Message -> {
                // Unlike the progress error branch, this dialog gets a fixed button title and no
                // listener.
                hideProgress()
                requireContext().let {
                    DialogViewUtils.showDialog(
                        it,
                        progress.title,
                        progress.message,
                        "Назад"
                    )
                }
            }
        }

        // This is the only Idle branch that changes the view: it passes null to clear the selected
        // primary account.
        when (val primary = state.primaryAccount) {
            PrimaryAccountState.Idle -> {
                primaryAccountDirectDebitBinder.content.setAccount(null)
            }
            is PrimaryAccountState.Loaded -> {
                primaryAccountDirectDebitBinder.content.setAccount(primary.account)
            }
        }
    }

    /**
     * The keyboard is hidden only while the fragment is still attached; when activity is null the
     * step is skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            FragmentViewUtils.hideKeyboard(it)
        }
    }

    companion object {
        @JvmStatic
        fun renderStatic(screen: DirectDebitConfirmScreen, state: DirectDebitState) {
            screen.render(state)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with attachToRoot false so the fragment manager can attach it. The
        // holder is bound and injection runs here, so both are ready before onViewCreated.
        return inflater.inflate(R.layout.direct_debit_layout, container, false)?.also { rootView ->
            holder = DepositHolderFactory.bind(rootView)
            // Injects source and model into this screen
            CardSource.inject(this)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the back callback is removed when the view is destroyed
        // and is not registered twice after the view is recreated.
        activity?.onBackPressedDispatcher?.apply {
            addCallback(viewLifecycleOwner, onBackPressed = BackPressedCallback(this@DirectDebitConfirmScreen))
        }
        holder.toolbar.apply {
            this.setDesign(LightColorScheme())
            this.setBackButtonDrawable(DrawableUtils.getDrawable(this, R.drawable.ic_navigation_primary_left))

            this.setTitle("Подтверждение")
            this.setOnBackButtonClickListener(BackButtonListener(this@DirectDebitConfirmScreen))
        }

        // The order of the addBinder calls sets the row order from top to bottom. Reordering them
        // moves rows on screen.
        val adapter = ListBinderAdapter()

        holder.recycler.addItemDecoration(DividerBinder())

        primaryAccountTextBinder =
            TextBinder(adapter, "основной счёт")
        adapter.addBinder(primaryAccountTextBinder)

        // The primary binder gets two hooks: AccountSelectListener through the constructor and
        // PrimaryAccountClickListener on content.onSelect.
        primaryAccountDirectDebitBinder = AccountBinder(
            adapter,
            "счета для автосписания",
            AccountSelectListener(this),
            false,
            source.accountId,
            true,
            false
        ).also { binder ->
            binder.content.onSelect = PrimaryAccountClickListener(this)
        }
        adapter.addBinder(primaryAccountDirectDebitBinder)

        secondaryAccountTextBinder =
            TextBinder(adapter, "Дополнительные счета", false, 16)
        adapter.addBinder(secondaryAccountTextBinder)

        secondaryAccountDirectDebitBinder = AccountBinder(
            adapter,
            "счета для автосписания",
            SecondaryAccountSelectListener(this),
            false,
            source.accountId,
            false
        )
        adapter.addBinder(secondaryAccountDirectDebitBinder)

        targetAccountBinder = TargetAccountBinder(adapter, false)
        adapter.addBinder(targetAccountBinder)
        targetAccountBinder.style = PrimaryStyleHolder()
        targetAccountBinder.expanded = false

        creditsBinder = CreditsBinder(true, adapter, true)
        adapter.addBinder(creditsBinder)

        // The two spacer sizes are dp values converted to pixels. For example, at density 2.75
        // they become (20 * 2.75).toInt() = 55 and (10 * 2.75).toInt() = 27, because toInt drops
        // the .5.
        val density = requireActivity().resources.displayMetrics.density
        adapter.addBinder(
            SpaceBinder(
                adapter,
                (20 * density).toInt(),
                (10 * density).toInt()
            )
        )

        textWithHeaderBinder = TextWithHeaderBinder(adapter, source.headerTitle)
        adapter.addBinder(textWithHeaderBinder)

        adapter.addBinder(SpaceBinder(adapter, 0, 0))

        documentsBinder = DocumentsBinder(adapter).also { binder ->
            binder.listener = DocumentsClickListener(this)
        }
        adapter.addBinder(documentsBinder)

        actionsDirectDebitBinder = ActionsBinder(
            adapter,
            source.agreementText,
            "Нажимая кнопку «Продолжить» вы подтверждаете согласие на списание средств с выбранного счёта"
        ).also {
            it.onContinue = ActionsContinueListener(this)
        }
        adapter.addBinder(actionsDirectDebitBinder)

        // The adapter is attached only after every binder has been added.
        holder.recycler.adapter = adapter
        // Observation starts only after every binder field is assigned, because render writes to
        // all of them.
        model.state().observe(viewLifecycleOwner, ObserveStateListener(this))
        textWithHeaderBinder.showProgress = false
    }
}

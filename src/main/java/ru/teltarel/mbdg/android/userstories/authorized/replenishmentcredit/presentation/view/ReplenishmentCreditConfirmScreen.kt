/*
 * Confirmation screen for a credit replenishment: a toolbar above a RecyclerView whose rows come
 * from account, fields, amount and button binders that share one ListBinderAdapter. onCreateView
 * inflates the layout, builds holder and runs injection, which supplies source and model.
 * onViewCreated then sets up the toolbar, creates and registers the binders, fills them from the
 * lazily built data, and starts observing model.state(). Each state reaches handleState through
 * StateObserver, which only shows or hides the progress dialog. holder and the injected fields
 * must exist before onViewCreated, and the binders exist only after it has run.
 */
package ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.config.ScreenSource
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import app.core.mobile.android.resources.tintedDrawable
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.DiInjector
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.model.ConfirmField
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.BackClick
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ButtonClick
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ConfirmStateKind
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.ConfirmViewHolder
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.DataInitializer
import replenishment.credit.ui.ScreenState
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.StateObserver
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.binders.AccountBinder
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.binders.AmountBinder
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.binders.ButtonBinder
import app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation.view.binders.FieldsBinder
import app.replenishment.credit.coroutines.ScreenModel
import app.core.mobile.android.userstories.shared.ui.util.view.beforeBinderUpdate
import app.core.mobile.android.userstories.shared.ui.util.view.hideKeyboardFromActivity


import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class ReplenishmentCreditConfirmScreen : BaseFragment() {

    /**
     * Supplies the toolbar title and the account label; assigned by the injection in onCreateView.
     */
    lateinit var source: ScreenSource

    lateinit var model: ScreenModel

    /**
     * The four binders are created in onViewCreated, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountBinder: AccountBinder

    lateinit var fieldsBinder: FieldsBinder

    lateinit var amountBinder: AmountBinder

    lateinit var buttonBinder: ButtonBinder

    /**
     * Built on first read, which happens in onViewCreated after dependencies were injected during
     * inflation.
     */
    private val data by lazy(DataInitializer(this))

    /**
     * Built in onCreateView; holds the toolbar, the recycler and the ProgressDialogHolder that
     * handleState shows and hides.
     */
    lateinit var holder: ConfirmViewHolder


    /** Подготавливаем состояние экрана к отображению */
    fun handleState(state: ScreenState) {

        val kind = state.kind

        // Idle leaves the progress as it is, and Error only hides the progress, with no message
        // shown by this screen.
        when (kind) {
            ConfirmStateKind.Idle -> {}
            ConfirmStateKind.Loading -> holder.progress.show()
            ConfirmStateKind.Loaded -> holder.progress.hide()
            is ConfirmStateKind.Error -> holder.progress.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // If activity is null, the keyboard is not hidden.
        activity?.hideKeyboardFromActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.replenishment_credit_confirm_screen, container, false).also { itIt ->

            /** Привязываем начальное состояние экрана */
            holder = ConfirmViewHolder(itIt, itIt.findViewById(R.id.navigationBarViewId), itIt.findViewById(R.id.recyclerViewId),
                    ProgressDialogHolder(itIt.context))
            // The overscroll effect appears only when the list content is larger than the
            // recycler.
            holder.recycler.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS

            // Injection runs while inflating, so source and model are set before onViewCreated reads
            // them.
            DiInjector.injector.run { inject(this@ReplenishmentCreditConfirmScreen) }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        /** Toolbar params */
        holder.toolbar.run {

            setDesign(LightColorScheme())
            backButtonDrawable = tintedDrawable(R.drawable.ic_navigation_primary_left)
            setTitle(source.replenishmentTitle)
            setOnBackButtonClickListener(BackClick(this@ReplenishmentCreditConfirmScreen))
        }

        // All four binders below are built on this one adapter and then added to it together.
        val binderAdapter = ListBinderAdapter()

        accountBinder = AccountBinder(binderAdapter, source.replenishmentAccountLabel)
        fieldsBinder = FieldsBinder(binderAdapter)
        amountBinder = AmountBinder(binderAdapter, "Сколько")

        /** Кнопка Пополнить */
        buttonBinder = ButtonBinder(binderAdapter,
                "Средства поступят мгновенно. В некоторых случаях - до трех рабочих дней").apply {
            onClick = ButtonClick(this@ReplenishmentCreditConfirmScreen)
        }

        /** Добавляем в адаптер все доступные биндеры */
        binderAdapter.addBinders(accountBinder, fieldsBinder, amountBinder, buttonBinder)
        holder.recycler.adapter = binderAdapter

        accountBinder.setAccount(data.account)
        val accountNumber = data.accountNumber
        // The account text is assigned as a plain property, so notifyBinderChanged is called right
        // after to tell the adapter this binder changed; beforeBinderUpdate runs first.
        beforeBinderUpdate()
        accountBinder.accountText = accountNumber
        accountBinder.adapter.notifyBinderChanged(accountBinder, 0)

        /** Добавление полей */
        fieldsBinder.setFields(listOf(ConfirmField("Куда", data.destination),
                ConfirmField("Получатель", data.recipient)))

        /** Сумма для пополнения */
        amountBinder.setAmount(data.amount)
        val amountText = data.amountText
        // Same sequence as for the account text, here for the amount label.
        beforeBinderUpdate()
        amountBinder.labelText = amountText
        amountBinder.adapter.notifyBinderChanged(amountBinder, 0)

        buttonBinder.title = "Пополнить счёт"

        /** Следим за обновлением состояния модели */
        model.state().observe(viewLifecycleOwner, StateObserver(this))

    }

}

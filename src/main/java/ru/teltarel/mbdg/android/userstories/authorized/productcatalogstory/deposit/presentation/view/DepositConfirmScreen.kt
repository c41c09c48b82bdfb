/*
 * Shows the deposit confirmation step as a scrolling list with a confirm and a cancel button.
 * onCreateView inflates the layout, wraps the toolbar and list in a ConfirmHolder and calls
 * DepositScreenBinder.bindDepositConfirm. The lateinit model and source must be assigned before
 * onViewCreated reads them. onViewCreated builds one shared adapter fed by seven binders, wires
 * the listeners, observes model.state and then copies the parts of model.confirm into the binders.
 * State events drive a non-cancelable fullscreen dialog holding an InfoPopup, which is also torn
 * down in onDestroyView so it cannot outlive the view.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import bank.mobile.client.app.AppLocale
import app.config.ScreenSource
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import deposit.presentation.binding.DepositScreenBinder
import app.deposit.confirm.DepositConfirmViewModel
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.BackPressListener
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ButtonBinder
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.CancelClickListener
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ConfirmClickListener
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ConfirmDataBinder
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ConfirmHolder
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ConfirmState
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ConfirmStateEvent
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.FinanceBinder
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.HeaderBinder
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.InfoBinder
import app.payments.byList.ui.ItemSpacingDecoration
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.SettingsBinder
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.SummaryBinder
import bank.mobile.client.app.features.common.ui.view.extensions.fadeAnimator
import bank.mobile.client.app.features.common.ui.view.extensions.releaseFragment
import bank.mobile.client.app.features.common.ui.view.extensions.setupToolbar
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import bank.mobile.client.app.popups.InfoPopup
import app.cards.mapping.DrawableUtils
import bank.mobile.client.app.utils.dpToPx
import ru.teltarel.android.beta.R

internal class DepositConfirmScreen : BaseFragment() {

    /**
     * Assigned in onCreateView; onViewCreated and onStateChanged rely on it, and the progress
     * dialog takes its context from holder.view.
     */
    private lateinit var holder: ConfirmHolder

    /**
     * These binders are kept as fields because onViewCreated fills their models after registering
     * them; summaryBinder stays local because nothing is assigned to it afterwards.
     */
    private lateinit var headerBinder: HeaderBinder
    private lateinit var dataBinder: ConfirmDataBinder
    private lateinit var infoBinder: InfoBinder
    private lateinit var settingsBinder: SettingsBinder
    private lateinit var financeBinder: FinanceBinder
    private lateinit var buttonBinder: ButtonBinder

    lateinit var source: ScreenSource

    /**
     * dialog and progress are set together when a Message arrives and cleared together, so both
     * are non-null only while the popup is on screen.
     */
    private var dialog: Dialog? = null
    private var progress: InfoPopup? = null

    lateinit var model: DepositConfirmViewModel

    /**
     * Maps each state event onto the progress popup: Message opens it, Cancelled or Closed removes
     * it, and Idle changes nothing.
     */
    private fun onStateChanged(event: ConfirmStateEvent) {
        when (val state = event.state) {
            is ConfirmState.Message -> {
                // If a popup is already showing, a further Message does nothing, so the existing
                // popup keeps its first message text and no second dialog is stacked.
                if (progress == null || dialog == null) {
                    progress = InfoPopup(holder.view.context, state.message)
                    val fullscreenDialog = FullscreenDialog(holder.view.context, R.style.Teltarel_Fullscreen).apply {
                        setContentView(progress!!)
                        setCancelable(false)
                    }
                    dialog = fullscreenDialog
                    // The dialog is shown first and only then given its fade animation, and the
                    // popup inside it is shown last.
                    dialog?.show()
                    dialog?.fadeAnimator()?.start()
                    progress?.show()
                }
            }
            is ConfirmState.Cancelled,
            ConfirmState.Closed -> {
                // The null-safe calls make this a no-op when nothing is showing; clearing both
                // fields lets the next Message build a fresh dialog.
                progress?.hide()
                dialog?.dismiss()
                dialog = null
                progress = null
            }
            is ConfirmState.Idle -> Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.deposit_confirm_screen,
            container,
            false
        ) ?: return null

        holder = ConfirmHolder(
            view = view,
            toolbar = view.findViewById(R.id.deposit_confirm_navBar),
            recyclerView = view.findViewById(R.id.details_confirm_recyclerView)
        )

        // Runs after holder is assigned, so anything the binder does with the screen already sees
        // its views.
        DepositScreenBinder.bindDepositConfirm(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            setupToolbar(toolbar)

            toolbar.setTitle("Подтверждение")
            toolbar.setOnBackButtonClickListener(BackPressListener(this@DepositConfirmScreen))
            toolbar.setBackButtonDrawable(DrawableUtils.getDrawable(holder.view, R.drawable.ic_navigation_primary_left))

            // All binders share this one adapter, so every row lives in the same RecyclerView.
            val adapter = ListBinderAdapter()

            headerBinder = HeaderBinder(adapter)
            dataBinder = ConfirmDataBinder(adapter)
            infoBinder = InfoBinder(adapter)
            val summaryBinder = SummaryBinder(
                adapter,
                requireActivity().dpToPx(16),
                requireActivity().dpToPx(16)
            )
            settingsBinder = SettingsBinder(adapter)
            financeBinder = FinanceBinder(adapter, "Счёт списания")
            buttonBinder = ButtonBinder(adapter)

            // The adapter shows the binders in the order they are registered
            adapter.addBinders(
                headerBinder, dataBinder, infoBinder,
                summaryBinder,
                settingsBinder, financeBinder, buttonBinder
            )

            // The fragment itself is handed to both listeners, so confirm and cancel clicks are
            // routed back through this screen.
            buttonBinder.apply {
                setVisibleState(true)
                clickListener = ConfirmClickListener(this@DepositConfirmScreen)
                cancelListener = CancelClickListener(this@DepositConfirmScreen)
                // Uppercasing uses AppLocale.get() rather than the device default, so the casing
                // follows the app's chosen locale.
                title = "Оформить вклад".uppercase(AppLocale.get())
            }

            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(ItemSpacingDecoration())
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // events never reach a discarded holder.
        model.state.observe(viewLifecycleOwner, Observer { onStateChanged(it) })
        // source is handed to the model before updateIssue is called, and both happen after the
        // observer is attached.
        model.source = source
        model.updateIssue()

        // The binders are filled after they were registered and the adapter was attached.
        model.confirm.let {
            headerBinder.title = it.header
            headerBinder.subtitle = it.subheader
            dataBinder.model = it.data
            infoBinder.model = it.info
            settingsBinder.model = it.settings
            financeBinder.model = it.finance
            buttonBinder.model = it.button
        }
    }

    /**
     * releaseFragment runs on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        activity?.releaseFragment()
    }

    /**
     * The popup is dismissed before super.onDestroyView, so the dialog does not stay on screen
     * after its view is gone.
     */
    override fun onDestroyView() {
        progress?.hide()
        dialog?.dismiss()
        dialog = null
        progress = null
        super.onDestroyView()
    }
}

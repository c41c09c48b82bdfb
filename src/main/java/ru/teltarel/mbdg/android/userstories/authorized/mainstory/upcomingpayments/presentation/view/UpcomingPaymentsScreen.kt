/*
 * Shows a list of upcoming payments under a collapsible description block, with a navigation
 * toolbar on top. onCreateView inflates the layout, gathers its views into a holder and calls
 * bind. onViewCreated then sets up the toolbar and a shared ListBinderAdapter holding the
 * description binder and the payments binder, and starts observing the model. Each emitted state
 * goes to render, which fills the payments binder and switches between the expanded description
 * and a toolbar info button.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.upcomingpayments.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.config.StringResources as ConfirmModel
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import app.core.mobile.android.graphics.getDrawable
import app.core.mobile.android.graphics.iconResource
import app.core.mobile.android.graphics.tint
import app.payments.upcoming.presentation.bind
import app.core.mobile.android.userstories.authorized.mainstory.upcomingpayments.presentation.view.ComponentsAdapter
import app.core.mobile.android.userstories.authorized.mainstory.upcomingpayments.presentation.view.ConfirmStateKind
import app.payments.upcoming.presentation.list.InfoboxItem as DescriptionBinder
import app.payments.upcoming.presentation.list.DividerDecoration
import app.core.mobile.android.userstories.authorized.mainstory.upcomingpayments.presentation.view.PayData
import app.payments.upcoming.presentation.list.PaymentsListBinder as PaymentsBinder
import app.payments.upcoming.presentation.list.ListState as PaymentsState
import app.payments.upcoming.presentation.list.ScreenMode
import app.payments.upcoming.presentation.list.UpcomingPaymentsViews as UpcomingPaymentsHolder
import app.payments.upcoming.presentation.list.UpcomingPaymentsViewState
import app.payments.upcoming.presentation.viewmodel.UpcomingPaymentsViewModel as UpcomingPaymentsModel
import app.core.mobile.android.userstories.common.ui.view.extensions.color
import viewutil.colorFromAttr
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.core.mobile.android.userstories.common.ui.view.extensions.inset
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toButtons
import app.spendlimit.view.FixedHeightColorDrawable
import ui.kit.android.ext.dpToPx

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class UpcomingPaymentsScreen : BaseFragment() {

    /**
     * Read in onViewCreated, so it must be assigned before then or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: UpcomingPaymentsModel

    /**
     * Cast to ConfirmModel in onViewCreated to get the toolbar title, so any other type here
     * throws ClassCastException.
     */
    lateinit var source: ScreenSource

    /**
     * Assigned in onCreateView and read by onViewCreated and render.
     */
    private lateinit var holder: UpcomingPaymentsHolder
    /**
     * Both binders are assigned in onViewCreated before the observer is registered, because render
     * uses them on the first delivered state.
     */
    private lateinit var paymentsBinder: PaymentsBinder
    private lateinit var descriptionBinder: DescriptionBinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.upcoming_payments_layout, container, false)

        holder = UpcomingPaymentsHolder(
            view = view,
            navigationBar = view.findViewById<NavigationToolBar>(R.id.navigationBarViewId),
            recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewId)
        )

        // Runs after holder is assigned, so anything bind reaches through the fragment can use the
        // views.
        bind(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        holder.navigationBar.apply {
            // Passes its own receiver, since apply has made the toolbar `this`.
            initToolBar(holder.navigationBar)
            setTitle((source as ConfirmModel).title)
            val backButton = getDrawable(R.drawable.ic_navigation_primary_left)
            setBackButtonDrawable(backButton)

            val callback = ComponentsAdapter(this@UpcomingPaymentsScreen)
            setOnBackButtonClickListener(callback)
        }

        // One adapter serves both binders; the description binder is added before the payments
        // binder.
        val listBinder = ListBinderAdapter()

        descriptionBinder = DescriptionBinder(
            adapter = listBinder,
            header = "Предстоящие расходы",
            message = "Здесь будут отображаться ваши ближайшие списания по кредитам, ипотеке и\u00A0" +
                "кредитным картам"
        )
        descriptionBinder.retryAction = PayData(this)
        listBinder.addBinder(descriptionBinder)

        holder.recyclerView.apply {
            adapter = listBinder
            // Turns off the overscroll glow at the list edges.
            overScrollMode = View.OVER_SCROLL_NEVER

            val spacing = requireActivity().dpToPx(16)

            // Dividers are 1dp lines in the bright-grey background color, inset 16dp on the left
            // and right and 0 on top and bottom.
            addItemDecoration(DividerDecoration(
                inset(
                    drawable = FixedHeightColorDrawable(
                        height = requireActivity().dpToPx(1),
                        color = requireContext().colorFromAttr(R.attr.backgroundColorВrightGrey)
                    ),
                    left = spacing,
                    top = 0,
                    right = spacing,
                    bottom = 0
                )
            ))
        }

        paymentsBinder = PaymentsBinder(listBinder)
        listBinder.addBinder(paymentsBinder)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered to stale views.
        model.state().observe(viewLifecycleOwner) { state ->
            render(state)
        }
    }

    private fun render(state: UpcomingPaymentsViewState) {
        when (val items = state.state) {
            // An Empty state leaves the binder untouched, so any previously loaded list stays on
            // screen.
            PaymentsState.Empty -> Unit
            is PaymentsState.Loaded -> {
                paymentsBinder.setItems(items.list)
            }
        }

        when (state.mode) {
            ScreenMode.DescriptionShown -> {
                holder.navigationBar.apply {
                    // With the description shown, the toolbar has no buttons and no menu click
                    // listener.
                    setToolBarButtons(null)
                    setOnContextMenuItemClickListener(null)
                }
                descriptionBinder.setExpanded(true)
                // Scrolls back to the top after expanding the description.
                holder.recyclerView.scrollToPosition(0)
            }
            ScreenMode.DescriptionHidden -> {
                holder.navigationBar.apply {
                    // Hidden mode puts a white info icon in the toolbar and routes its clicks to
                    // ConfirmStateKind.
                    val info = requireContext().iconResource(R.drawable.ic_info)
                    info.tint(color(android.R.color.white))
                    setToolBarButtons(info.toButtons())
                    setOnContextMenuItemClickListener(
                        ConfirmStateKind(this@UpcomingPaymentsScreen)
                    )
                }
                descriptionBinder.setExpanded(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Safe call, because activity may be null at this point.
        activity?.hideKeyboard()
    }
}

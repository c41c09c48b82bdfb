/*
 * Shows a list of payments under a toolbar, with a banner at the top, driven by a view model.
 * onCreateView builds the layout in code and keeps its parts in holder. onViewCreated then sets up
 * the toolbar and one adapter shared by a banner delegate and a payments delegate, and subscribes
 * handleState to the model's state. handleState puts loaded items into the payments delegate and
 * redraws the banner only when its flag changes.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import app.config.ScreenSource
import app.config.StringResources
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.core.ui.stories.authorized.transfers.paymentsby.list.BannerClickListener
import app.payments.byList.ui.ItemSpacingDecoration
import app.mobile.core.ui.stories.authorized.transfers.paymentsby.list.PayData
import app.payments.byList.ui.PaymentBannerDelegate
import app.mobile.core.ui.stories.authorized.transfers.paymentsby.list.PaymentsByListBackListener
import app.mobile.core.ui.stories.authorized.transfers.paymentsby.list.PaymentsByListState
import app.mobile.core.ui.stories.authorized.transfers.paymentsby.list.PaymentsByListViewModel
import app.payments.byList.ui.PenaltiesDelegate
import app.mobile.core.ui.stories.authorized.transfers.paymentsby.list.PenaltyItemClickListener
import app.payments.byList.ui.setUp
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.inflate

import org.jetbrains.anko.colorAttr

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.verticalLayout

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class PaymentsByListScreen : BaseFragment() {

    companion object {
        private const val BUNDLE_ITEM_KEY = "search_payments_by_list_title_key"
    }

    /**
     * Must be set from outside before onViewCreated, because reading it earlier throws
     * UninitializedPropertyAccessException. It must also implement StringResources, since
     * onViewCreated casts it to that type.
     */
    lateinit var source: ScreenSource

    lateinit var model: PaymentsByListViewModel

    /**
     * Assigned in onCreateView and read in onViewCreated; it carries the root, toolbar and
     * recycler built there.
     */
    lateinit var holder: PayData
    private lateinit var paymentsBinder: PenaltiesDelegate
    private lateinit var paymentBannerBinder: PaymentBannerDelegate

    override fun onDetach() {
        super.onDetach()
        activity?.hideKeyboard()
    }

    /**
     * Returns null and builds nothing when container or its context is null; Android then does not
     * call onViewCreated, so holder stays unassigned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = container?.context?.run {
        // Declared outside the builder because they are assigned inside its lambdas and are needed
        // afterwards to construct PayData.
        lateinit var toolbar: NavigationToolBar
        lateinit var recycler: RecyclerView
        val root = verticalLayout {
            backgroundColor = context.colorAttr(R.attr.backgroundColorWhite)
            toolbar = ankoView({ it.inflate(LayoutIds.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            }.lparams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            recycler = ankoView({ RecyclerView(it) }, theme = 0) {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
            }
            recycler.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // holder is assigned before setUp runs, so setUp sees a fully built PayData.
        PayData(root, toolbar, recycler).also {
            holder = it
        }.apply {
            setUp(this@PaymentsByListScreen)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        model.load()

        with(holder) {
            // The title is null when no arguments were passed or the key is absent.
            toolbar.setTitle(arguments?.getString(BUNDLE_ITEM_KEY))
            toolbar.setOnBackButtonClickListener(PaymentsByListBackListener(this@PaymentsByListScreen))

            // Initialization of the adapter
            val binderAdapter = ListBinderAdapter()
            paymentsBinder = PenaltiesDelegate(binderAdapter, source).also {
                it.onItemClick = PenaltyItemClickListener(this@PaymentsByListScreen)
            }
            paymentBannerBinder = PaymentBannerDelegate(binderAdapter, source).also {
                it.onRetry = BannerClickListener(this@PaymentsByListScreen)
            }
            // Both delegates were built around binderAdapter and are registered on it here, banner
            // first.
            binderAdapter.addBinders(paymentBannerBinder, paymentsBinder)
            with(paymentBannerBinder) {
                val message = (source as StringResources).paymentsByBannerText
                // The banner is redrawn only on a real change. For example, if it still holds
                // other text, the configured text is stored and position 0 of the banner binder is
                // refreshed once.
                if (customMessage != message) {
                    customMessage = message
                    adapter.notifyBinderChanged(this, 0)
                }
            }
            recycler.addItemDecoration(ItemSpacingDecoration())
            recycler.adapter = binderAdapter
        }
        // Tied to the view lifecycle, so states stop arriving once the view is destroyed.
        model.state.observe(viewLifecycleOwner, ::handleState)
        model.load()
    }

    private fun handleState(state: PaymentsByListState) {
        when (state) {
            // Empty leaves the screen as it is.
            PaymentsByListState.Empty -> Unit
            is PaymentsByListState.Loaded -> {
                // Items are replaced on every Loaded state, even when the banner stays the same.
                paymentsBinder.items = state.items

                val hasItem = state.flag
                with(paymentBannerBinder) {
                    // An unchanged flag ends handleState here. For example, true followed by true
                    // refreshes the banner once, while true then false refreshes it again.
                    if (hasItem == this.hasItem) return
                    this.hasItem = hasItem
                    adapter.notifyBinderChanged(this, 0)
                }
            }
        }
    }
}

/*
 * Fragment that shows a deposit-selection screen: a toolbar, a loading preloader, a list of
 * amounts, a list of terms and an action button. onCreateView inflates the layout and gathers its
 * views into a TelvoLinHolder, so onCreateView must run before onViewCreated or renderState reads
 * the holder. onViewCreated styles the views, gives each list an adapter with one binder, attaches
 * listeners, asks the model to load thresholds and then observes the model state. Each state
 * change reaches renderState through ModelObserver, and renderState switches which views are
 * visible.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.fenletix.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.cards.mapping.getDrawable
import app.common.binder.ListBinderAdapter
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.ui.style.applyStyleButtonView
import app.ui.style.applyStyleNavigationToolBar
import app.ui.style.applyLightStatusBar

import fenletix.screen.bind
import fenletix.screen.binder.AmountBinder
import fenletix.screen.binder.AmountItemDecoration
import fenletix.screen.binder.AmountSelectedListener
import fenletix.screen.binder.BackButtonListener
import fenletix.screen.binder.ButtonClickHandler
import fenletix.screen.binder.ClickListenerWrapper
import fenletix.screen.state.DepositScreenState
import fenletix.screen.binder.ModelObserver
import fenletix.screen.binder.RangeBinder
import fenletix.screen.binder.RangeChangedListener
import fenletix.screen.binder.RenderStateTask
import fenletix.screen.binder.TelvoLinHolder
import fenletix.screen.binder.TermsItemDecoration
import fenletix.screen.state.ViewEvent
import fenletix.viewmodel.TelvoLinViewModel

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class TelvoLinScreen :BaseFragment() {

    /**
     * Must be assigned before onViewCreated, which reads its data, state and loadThreshold;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model: TelvoLinViewModel

    internal lateinit var holder: TelvoLinHolder
    internal lateinit var rangeBinder: RangeBinder
    internal lateinit var amountBinder: AmountBinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layout = inflater.inflate(R.layout.settings_deposit_screen, container, false)
        // bind is called after holder is assigned, so the holder is already set when bind runs.
        return layout?.apply {
            val toolbar = layout.findViewById<NavigationToolBar>(R.id.navigationBarId)
            val preloader = layout.findViewById<BankPreloaderView>(R.id.preloaderViewId)
            val amountsList = layout.findViewById<RecyclerView>(R.id.amountsViewId)
            val termsList = layout.findViewById<RecyclerView>(R.id.termsViewId)
            val button = layout.findViewById<ButtonView>(R.id.buttonViewId)
            holder = TelvoLinHolder(layout, toolbar, preloader, amountsList, termsList, button)
            bind(this@TelvoLinScreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.applyStyleNavigationToolBar()
        with(holder.toolbar) {
            title = model.data.title
            setOnBackButtonClickListener(BackButtonListener(this@TelvoLinScreen))
            backButtonDrawable = holder.view.getDrawable(R.drawable.ic_navigation_primary_left)
        }

        holder.button.apply {
            applyStyleButtonView()
            setTitle("ПОДОБРАТЬ ВКЛАД")
        }
        // Each list gets its own ListBinderAdapter with a single binder. The binders are kept in
        // fields because the listener setup below and renderState use them after this block.
        with(holder.amountsList) {
            addItemDecoration(AmountItemDecoration())
            val amountsAdapter = ListBinderAdapter()
            amountBinder = AmountBinder(amountsAdapter)
            amountsAdapter.addBinder(amountBinder)
            adapter = amountsAdapter
        }

        with(holder.termsList) {
            addItemDecoration(TermsItemDecoration())
            val termsAdapter = ListBinderAdapter()
            rangeBinder = RangeBinder(termsAdapter)
            termsAdapter.addBinder(rangeBinder)
            adapter = termsAdapter
        }

        // Listeners are attached before the state is observed, because the Loaded branch of
        // renderState invokes onSelected.
        amountBinder.apply {
            onSelected = AmountSelectedListener(this@TelvoLinScreen)
        }

        rangeBinder.apply {
            onRangeChanged = RangeChangedListener(this@TelvoLinScreen)
        }

        model.loadThreshold()

        holder.button.setOnClickListener(ClickListenerWrapper(ButtonClickHandler(this)))

        // The observer is tied to viewLifecycleOwner, so it stops receiving state once the view is
        // destroyed.
        model.state.observe(viewLifecycleOwner, ModelObserver(this))
    }

    internal fun setRouter(router: ScreenSource) {}

    internal fun renderState(viewEvent: ViewEvent) {
        // This when expression has three branches, one each for Loading, Reload and Loaded.
        when (val state = viewEvent.state) {
            DepositScreenState.Loading -> {
                with(holder.preloader) {
                    setTitleText("Загружаем вклады")
                    visibility = View.VISIBLE
                    // RenderStateTask is posted to the preloader's message queue, so it runs later
                    // on the main thread and not inside this call.
                    post(RenderStateTask(this@TelvoLinScreen))
                }
                holder.button.apply {
                    visibility = View.GONE
                }
                holder.termsList.apply {
                    visibility = View.GONE
                }
                holder.amountsList.apply {
                    visibility = View.GONE
                }

            }
            DepositScreenState.Reload -> {
                model.openSupport()
            }
            is DepositScreenState.Loaded -> {
                // run returns the first threshold, or null if the list is empty. In the empty
                // case, min and max on the model stay unchanged and nothing is selected. For
                // example, with thresholds [A, B], model.min becomes A.minSum, model.max becomes
                // A.maxSum, and onSelected receives A.
                amountBinder.run {
                    setItems(state.thresholds)
                    state.thresholds.firstOrNull()
                }?.also {
                    model.min = it.minSum
                    model.max = it.maxSum
                    amountBinder.onSelected?.invoke(it)
                }
                // The preloader is hidden and its animation cancelled only after the items are
                // set, and then the content views are shown.
                holder.preloader.apply {
                    visibility = View.GONE
                    cancelAnimation()
                }
                holder.button.visibility = View.VISIBLE
                holder.amountsList.visibility = View.VISIBLE
                holder.termsList.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // activity is null while the fragment is not attached to one; in that case no status bar
        // style is applied.
        activity?.let {
            it.applyLightStatusBar()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a deposit selection screen whose views switch between a loading placeholder, an error view
 * with a retry button, and a loaded list plus pager, depending on the state event passed to
 * handleState. onCreateView inflates the layout, gathers its views into one holder and then calls
 * inject with the screen. onViewCreated styles the toolbar and buttons, builds the list and pager
 * adapters and wires the click listeners. Only at its end does it call model.createIssue and
 * register a state observer. Loaded events fill both adapters, while bank support and message
 * events are passed to the model without touching any view.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.selectdeposit.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.config.AppConstants
import app.config.ModuleMarker
import app.selectdeposit.presentation.inject
import app.ui.holders.views.BackButtonListener
import app.ui.holders.views.ClickListenerAdapter
import app.ui.holders.views.DepositClickListener
import app.ui.holders.views.DepositPagerAdapter
import app.ui.holders.views.DepositState
import app.ui.holders.views.DepositStateEvent
import app.ui.holders.views.PageChangeStrategy
import app.ui.holders.views.PagerSelectListener
import app.ui.holders.views.RetryAction
import app.ui.holders.views.ScrollOverModeRunnable
import app.ui.holders.views.SelectDepositViews
import app.ui.holders.views.ShowDetailsAction
import app.ui.holders.views.StateObserver
import app.deposit.selection.SelectDepositViewModel
import app.productinfo.binders.DepositListAdapter
import app.payments.byList.ui.ItemSpacingDecoration
import app.mobile.client.core.features.common.ui.utils.keyboard.KeyboardUtils
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.DrawableUtils
import app.ui.style.applyStyleButtonView
import app.ui.style.applyStyleNavigationToolBar
import com.google.android.material.tabs.TabLayoutMediator

import org.jetbrains.anko.colorAttr
import ru.teltarel.android.beta.R

class SelectDepositScreen : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every other method here, so using it before the view is
     * inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: SelectDepositViews
    /**
     * Created in onViewCreated, so a Loaded event handled before that method has run would fail on
     * this property.
     */
    private lateinit var viewPagerAdapter: DepositPagerAdapter
    /**
     * Public lateinit, so it can be assigned from outside; it must be set before onViewCreated,
     * which calls it directly.
     */
    lateinit var model: SelectDepositViewModel
    /**
     * Built once with the fragment instance and reattached to the list each time onViewCreated
     * runs.
     */
    private val depositsAdapter = DepositListAdapter()

    // The injected marker is not kept by this screen.
    fun setHost(host: ModuleMarker) {
    }

    /**
     * Only stops the animation; each caller hides the preloader view separately.
     */
    private fun hidePreloader(){
        holder.preloader.cancelAnimation()
    }

    /**
     * Objects such as Loading and BankSupport are matched with ==, while Failure, Loaded and
     * Message are matched with is because they carry data. A state matching no branch leaves every
     * view unchanged.
     */
    internal fun handleState(event: DepositStateEvent) {
        val state = event.state
        if (state == DepositState.Loading) {
            holder.preloader.setTitleText("Загружаем вклады")
            val ctx = holder.view.context
            holder.preloader.titleStyle = ctx.colorAttr(R.attr.textColorPrimary)
            // post queues the runnable on the preloader's message queue, so it runs after the
            // visibility changes below have been applied.
            holder.preloader.post(ScrollOverModeRunnable(this))
            holder.run {
                topView.visibility = View.VISIBLE
                middleView.visibility = View.VISIBLE
                bottomView.visibility = View.VISIBLE
                preloader.visibility = View.VISIBLE
                button.visibility = View.GONE
                backButton.visibility = View.GONE
                currencies.visibility = View.GONE
                pager.visibility = View.GONE
                dots.visibility = View.GONE
                errorText.visibility = View.GONE
            }
        } else if (state == DepositState.BankSupport) {
            // No view changes here, so the screen keeps whatever it showed before.
            model.openBankSupport()
        } else if (state is DepositState.Failure) {
            hidePreloader()
            // The retry button becomes visible together with the error text; pager, dots and list
            // stay hidden.
            holder.errorText.visibility = View.VISIBLE
            holder.errorText.text = state.message
            holder.currencies.visibility = View.GONE
            holder.pager.visibility = View.GONE
            holder.dots.visibility = View.GONE
            holder.backButton.visibility = View.VISIBLE
            holder.run {
                topView.visibility = View.GONE
                middleView.visibility = View.GONE
                bottomView.visibility = View.GONE
                preloader.visibility = View.GONE
            }
        } else if (state is DepositState.Loaded) {
            hidePreloader()

            // The list and the pager are filled from separate parts of the same state.
            depositsAdapter.setItems(state.productInfos)
            val offerings = state.offerings
            viewPagerAdapter.setOfferings(offerings)
            // Page dots only make sense with more than one page: 1 offering hides them, 3
            // offerings show them.
            holder.dots.visibility = if (offerings.size > 1) View.VISIBLE else View.GONE
            // Hiding the retry button here undoes the Failure branch after a successful reload.
            holder.backButton.visibility = View.GONE
            holder.run {
                topView.visibility = View.GONE
                middleView.visibility = View.GONE
                bottomView.visibility = View.GONE
                preloader.visibility = View.GONE
                errorText.visibility = View.GONE
                button.visibility = View.VISIBLE
                currencies.visibility = View.VISIBLE
                pager.visibility = View.VISIBLE
            }

        } else if (state is DepositState.Message) {
            // Like BankSupport, this branch changes no views.
            model.showMessage(state.text, state.isWarning)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.select_deposit_screen, container, false)?.also { view ->
            holder = SelectDepositViews(
                view = view,
                navBar = view.findViewById(R.id.select_deposit_navBar),
                preloader = view.findViewById(R.id.select_deposit_preloader),
                currencies = view.findViewById(R.id.select_deposit_currencies),
                pager = view.findViewById(R.id.select_deposit_viewPage2),
                dots = view.findViewById(R.id.select_deposit_dots),
                button = view.findViewById(R.id.select_deposit_button),
                topView = view.findViewById(R.id.topViewId),
                middleView = view.findViewById(R.id.middleViewId),
                bottomView = view.findViewById(R.id.bottomViewId),
                errorText = view.findViewById(R.id.select_deposit_error_text),
                backButton = view.findViewById(R.id.backButtonViewId)
            )
            // Called only after holder has been assigned, so the injected code sees a filled
            // holder.
            inject(screen = this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.navBar.let {
            it.applyStyleNavigationToolBar()
            it.title = "Вклады"
            it.setOnBackButtonClickListener(BackButtonListener(this@SelectDepositScreen))
            it.backButtonDrawable = DrawableUtils.getDrawable(this@SelectDepositScreen.holder.view, R.drawable.ic_navigation_primary_left)
        }
        holder.button.let {
            it.applyStyleButtonView()
            // Uppercasing with a fixed locale keeps the result independent of the device's default
            // locale.
            it.title = "Подобрать вклад".uppercase(AppConstants.locale)
        }
        holder.backButton.let{
            // Until the first state event arrives, the retry button is shown.
            it.visibility = View.VISIBLE
            it.title = "Загрузить ещё раз"
            it.applyStyleButtonView()
            val ctx = holder.view.context
            it.iconColor = ctx.colorAttr(R.attr.backgroundColorBlack)
            it.iconDrawable = DrawableUtils.getDrawable(
                this@SelectDepositScreen.holder.view,
                R.drawable.ic_repeat_operation_24
            )
        }

        holder.currencies.adapter = depositsAdapter
        holder.currencies.addItemDecoration(ItemSpacingDecoration())
        // Set after the adapter is attached; the listener is given the screen itself.
        depositsAdapter.depositClickListener = DepositClickListener(this@SelectDepositScreen)

        viewPagerAdapter = DepositPagerAdapter().apply {
            this.selectButtonTitle = "Выбрать".uppercase(AppConstants.locale)
            this.pagerSelectListener =
                PagerSelectListener(this@SelectDepositScreen)
        }
        // ViewPager2 holds its pages in an inner RecyclerView, its first child
        val recycler = if (holder.pager.childCount > 0) {
            holder.pager.getChildAt(0)
        } else {
            null
        }
        // When the first child is missing or is not a RecyclerView, the pager itself gets the
        // setting instead.
        if (recycler is RecyclerView) {
            recycler.overScrollMode = View.OVER_SCROLL_NEVER
        } else {
            holder.pager.overScrollMode = View.OVER_SCROLL_NEVER
        }
        holder.pager.adapter = viewPagerAdapter
        // attach must come after the adapter is set on the pager, because TabLayoutMediator throws
        // IllegalStateException if the ViewPager2 has no adapter yet.
        TabLayoutMediator(
            holder.dots,
            holder.pager,
            PageChangeStrategy.DEFAULT
        ).attach()
        holder.button.setOnClickListener(
            ClickListenerAdapter(
                ShowDetailsAction(
                    screen = this
                )
            )
        )
        holder.backButton.setOnClickListener(
            ClickListenerAdapter(
                RetryAction(
                    screen = this
                )
            )
        )
        // Called before the observer is registered; the observer is added last, so every adapter
        // and listener above already exists when it is registered.
        model.createIssue()
        // Bound to viewLifecycleOwner rather than to the fragment, so the registration follows the
        // lifetime of the view.
        model.state.observe(viewLifecycleOwner, StateObserver(this@SelectDepositScreen))

    }

    override fun onPause() {
        super.onPause()
        // getActivity can be null when the fragment is detached, in which case no keyboard is
        // hidden.
        getActivity()?.let { host -> KeyboardUtils.hideKeyboard(host = host) }
    }
}

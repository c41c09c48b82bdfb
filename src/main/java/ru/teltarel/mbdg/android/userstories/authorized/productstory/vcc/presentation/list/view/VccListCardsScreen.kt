/*
 * Shows a list of virtual cards in a fragment and switches between loading, error and content
 * views. onCreateView inflates the layout, gathers its views into holder, reads the product code
 * and banner id from the arguments, and passes them to ScreenBinder.bind. onViewCreated sets up
 * the toolbar and helper texts from source, builds one ListBinderAdapter shared by the pager and
 * advantage binders, and then subscribes observers to model.state and model.cardState. renderState
 * and handleEvent use both holder and the binders, so they only work after both lifecycle methods
 * have run.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.list.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.config.ModuleMarker
import app.config.StringResources
import app.mobile.client.core.features.common.ui.extensions.views.visibleOrGone
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.ScreenEvent
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.ScreenEventKind
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.ScreenState
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.ScreenStateKind
import app.virtualcard.order.OrderVirtualCardPresenter
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.ActionButtonListener
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.AdvantageBinder
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.BackButtonListener
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.CardStateObserver
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.CardsItemDecoration
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.EventRunnable
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.FooterListener
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.OrderCardAction
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.PageChangeListener
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.PagerBinder
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.PayData
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.ScreenBinder
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.ShowConditionsAction
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.StateObserver
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.ViewClickListener
import app.mobile.client.core.features.products.cards.virtual.presentation.cardlist.view.ViewDetailsAction
import app.common.binder.ListBinderAdapter
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.DrawableUtils
import app.cards.mapping.SystemBarStyles
import app.mobile.client.core.widgets.BranchesListAdapterHelper
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import java.util.Locale
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

public class VccListCardsScreen : BaseFragment() {

    /**
     * Assigned in onCreateView. Every other method reads views through it, so calling them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var holder: PayData

    /**
     * Both binders are created in onViewCreated over the same adapter. renderState then writes
     * pagerBinder.items and advantageBinder.item.
     */
    private lateinit var pagerBinder: PagerBinder
    private lateinit var advantageBinder: AdvantageBinder

    /**
     * Set in init at construction, so it has a value before any lifecycle callback runs.
     */
    lateinit var infoDocUrl: String

    /**
     * Not assigned in this file; it must be set from outside before onViewCreated, which observes
     * model.state and model.cardState.
     */
    lateinit var model: OrderVirtualCardPresenter
    /**
     * Cast to StringResources in onViewCreated and in the Content branch of renderState, so a
     * value that is not a StringResources throws ClassCastException there.
     */
    lateinit var source: ModuleMarker

    /**
     * Replaced with a new ShowConditionsAction each time a Content state is rendered.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Filled in place by getMetrics in the Content branch; if activity is null, the safe-call
     * chain skips the call and the object keeps its defaults.
     */
    private val metrics: DisplayMetrics = DisplayMetrics()

    init {
        infoDocUrl = "https://api.lender.example/doc/informatsiya-ob-usloviyakh-predostavleniya-ispolzovaniya-i-vozvrata-potrebitelskogo-kredita-krome-produktov-ipotechnogo-zhilischnogo-kreditovaniya.pdf"
    }

    /**
     * Each branch returns, so at most one branch runs per state, and a kind not matched here
     * changes nothing. Loading shows the progress without touching the helper, while Error hides
     * the progress, shows the helper and applies the dark-status, light-navigation bar style to
     * it.
     */
    fun renderState(state: ScreenState) {
        if (state.kind is ScreenStateKind.Loading) {
            holder.progressHolder.show()
            return
        }
        if (state.kind is ScreenStateKind.Idle) {
            holder.progressHolder.hide()
            return
        }
        if (state.kind is ScreenStateKind.Error) {
            holder.progressHolder.hide()
            holder.helper.show()
            SystemBarStyles.applyDarkStatusLightNavigation(holder.helper)
            return
        }
        // Content hides the progress and gives the full card list to the pager. The entry at index
        // 0 goes to the advantage binder.
        if (state.kind is ScreenStateKind.Content) {
            val kind = state.kind as ScreenStateKind.Content
            holder.progressHolder.hide()

            val list = kind.cards
            pagerBinder.items = list

            val item = list.get(0)

            advantageBinder.item = item

            holder.orderButton.setTitle((source as StringResources).orderButtonTitle)
            holder.orderButton.setDesign(ButtonDesign2())

            // The order button and tariff message listeners are rebuilt on every Content state.
            // setOnClickListener replaces the previous listener, so repeated states do not stack
            // them.
            val orderButtonAction = OrderCardAction(this)
            val orderButtonClickListener = ViewClickListener(orderButtonAction)

            holder.orderButton.setOnClickListener(orderButtonClickListener)

            val isTariffMessageInvisble: Int = holder.tariffMessage.visibility

            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

            val action = ViewDetailsAction(this)
            val clickListener = ViewClickListener(action)

            holder.tariffMessage.setOnClickListener(clickListener)

            // The label is uppercased with the device's default Locale, so its casing depends on
            // the locale the device is set to.
            val message = SpannableStringBuilder()
            message.append(
                "Подробные условия".uppercase(Locale.getDefault())
            )

            holder
                .tariffMessage
                .setText(message)

            holder.tariffMessage.visibleOrGone = true

            pendingAction = ShowConditionsAction(this)

            return
        } else {
            return
        }
    }

    /**
     * None and any kind not matched here are ignored. ShowMessage is wrapped in an EventRunnable
     * and posted to the recycler, so it runs later on the UI thread rather than inside this call.
     */
    fun handleEvent(event: ScreenEvent) {
        if (event.kind is ScreenEventKind.None) {
            return
        }
        if (event.kind is ScreenEventKind.ShowMessage) {
            holder.recycler.post(
                EventRunnable(
                    this,
                    event
                )
            )
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val root = inflater.inflate(R.layout.vcc_list_cards_screen, container, false)

        // The progress holder and helper are built from the inflated root's context.
        val progressHolder = ProgressDialogHolder(root.context)
        val helper = BranchesListAdapterHelper(root.context)

        val toolbar = root
            .findViewById<NavigationToolBar>(R.id.navigationBarId)

        val recycleView = root.
            findViewById<RecyclerView>(R.id.recyclerViewId)

        val orderButton = root
            .findViewById<ButtonView>(R.id.orderDigitalCardId)

        val tariffMessage = root
            .findViewById<AppCompatTextView>(R.id.tariffVccMessageId)

        holder = PayData(
            root = root,
            progressHolder = progressHolder,
            helper = helper,
            toolbar = toolbar,
            recycler = recycleView,
            orderButton = orderButton,
            tariffMessage = tariffMessage
        )

        // Both helpers throw if their key is missing, so the screen cannot be created without both
        // arguments. The product code is read first, so when both keys are missing the error names
        // productCode.
        val code = getProductCode(getArguments())
        val id = getBannerId(getArguments())

        ScreenBinder.bind(this, code, id)

        return root
    }

    /**
     * Setup order matters: the adapter and binders exist before the observers are registered, so
     * any state delivered to StateObserver or CardStateObserver finds pagerBinder and
     * advantageBinder assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val source = source as StringResources

        val toolbar = holder.toolbar
        toolbar.setTitle(source.toolbarTitle)

        toolbar.setBackButtonDrawable(
            DrawableUtils.getDrawable(
                view.context,
                R.drawable.ic_navigation_primary_left
            )
        )
        toolbar.setDesign(LightColorScheme())
        toolbar.setOnBackButtonClickListener(BackButtonListener(this, view))

        // infoHeader and errorHeader both refer to holder.helper, so every setter and both
        // callbacks below configure the same object.
        val infoHeader = holder.helper

        val errorHeader = infoHeader
        errorHeader.setTitle(source.title)
        errorHeader.setSubtitle(source.subtitle)
        errorHeader.setDescription(source.description)
        errorHeader.setButtonText(source.buttonText)
        errorHeader.setFooter(source.footerText)

        infoHeader.onIdle = FooterListener(this)
        infoHeader.onButtonClick = ActionButtonListener(this)

        // One adapter backs both binders, and assigning pagerBinder and advantageBinder here is
        // what lets renderState push data into the list.
        val adapter = ListBinderAdapter()
        pagerBinder = PagerBinder(adapter)
        advantageBinder = AdvantageBinder(adapter)

        adapter.addBinders(pagerBinder, advantageBinder)

        pagerBinder.onPageChanged = PageChangeListener(this)
        val recyclerView = holder.recycler
        recyclerView.setAdapter(adapter)
        recyclerView.addItemDecoration(CardsItemDecoration())

        // LinkMovementMethod lets clickable spans in the tariff message react to touches.
        holder.tariffMessage.setMovementMethod(LinkMovementMethod.getInstance())

        // Observing with viewLifecycleOwner ties both subscriptions to the view, so they end when
        // the view is destroyed and are registered again on the next onViewCreated.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
        model.cardState.observe(viewLifecycleOwner, CardStateObserver(this))

    }

    companion object {
        /**
         * A null bundle and a missing key both end in IllegalStateException, while an empty string
         * is returned as is.
         */
        fun getBannerId(bundle: Bundle?): String {
            val bannerId = bundle
                ?.getString("CARD_VCC_BANNERID")

            if (bannerId != null) {
                return bannerId
            } else throw IllegalStateException("Can not unpack 'bannerId' by key 'CARD_VCC_BANNERID'")
        }
        /**
         * Follows the same rules as getBannerId, using the key CARD_VCC_PRODUCTCIDE.
         */
        fun getProductCode(bundle: Bundle?): String {
            val productCode = bundle
                ?.getString("CARD_VCC_PRODUCTCIDE")

            if (productCode != null) {
                return productCode
            } else throw IllegalStateException("Can not unpack 'productCode' by key 'CARD_VCC_PRODUCTCIDE'")
        }
    }

    /**
     * Only delegates to BaseFragment. holder and the binders are reassigned when the view is
     * created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

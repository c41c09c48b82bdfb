/*
 * Drives a virtual card order screen. On creation it loads the residence state for the product
 * code, keeps its body, and fetches components for the banner. It combines the two into a list of
 * order items and publishes that list in state as a CardsLoaded event. The view then picks an item
 * by index through selectCard, which fills cardState, and orderVirtualCard passes the chosen
 * item's cards and event to the router along with the stored body. reload publishes Loading before
 * it repeats the load.
 */
package app.virtualcard.order

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.config.products.cards.virtualcard.order.domain.OrderInteractor
import app.config.products.cards.virtualcard.order.domain.model.OrderItem
import app.config.products.cards.virtualcard.order.domain.model.OrderItemOption
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceModel
import app.config.products.cards.virtualcard.order.domain.model.body.ResidenceState
import app.config.products.cards.virtualcard.order.domain.model.components.ComponentsAdapter
import app.config.products.cards.virtualcard.order.ui.form.CardSelection
import app.config.products.cards.virtualcard.order.ui.form.CardState
import app.config.products.cards.virtualcard.order.ui.form.CardsListState
import app.config.products.cards.virtualcard.order.ui.form.ViewEvent
import app.config.products.cards.virtualcard.order.ui.form.VirtualCardRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderVirtualCardPresenter(
    private val productCode: String,
    private val bannerId: String,
    private val router: VirtualCardRouter,
    private val interactor: OrderInteractor
) : BaseViewModel(), FragmentAware<Fragment> {

    /**
     * Assigned only when a loaded residence state carries a non-null body. If orderVirtualCard
     * runs before that happens, reading it throws UninitializedPropertyAccessException.
     */
    lateinit var body: ResidenceModel

    val state: MutableLiveData<CardsListState> = MutableLiveData(CardsListState())
    val cardState = MutableLiveData(CardState())

    init {
        launch { loadBody() }
    }

    fun bindRouter() { router.observeEvents() }

    fun orderVirtualCard() {
        cardState.value?.let { q ->
            val items = q.items
            // If cardState holds null, the let block skips silently. If it holds anything other
            // than a selection, check throws IllegalStateException with this message.
            check(items is CardSelection.Selected) { "Can't go to order virtual credit card, because no card selected" }
            // These non-null assertions throw NullPointerException when the selected item lacks
            // cards or an event.
            val cards = items.selected.cards!!
            val event = items.selected.event!!
            router.order(context = body, productCode = productCode, bannerId = bannerId, cards = cards, event = event)
        }
    }

    fun reload() {
        handleEvent(ViewEvent.Loading)
        launch { loadBody() }
    }

    suspend fun loadBody() = withContext(Dispatchers.IO) {
        loadCards(interactor.getResidenceState(productCode))
    }

    suspend fun loadCards(state: ResidenceState) = withContext(Dispatchers.IO) {
        // A null body leaves the previous value in place, so after a reload that returns no body,
        // ordering still uses the earlier body.
        state.body?.let { body = it }
        val items = buildOrderItems(state, interactor.getComponents(bannerId))
        handleEvent(ViewEvent.CardsLoaded(items))
    }

    fun openUrl(context: Context, url: String) = router.openUrl(context = context, url = url)

    /**
     * Forwarding happens only when the router also implements FragmentAware; otherwise attaching
     * does nothing.
     */
    override fun attach(context: Fragment) {
        (router as? FragmentAware<Fragment>)?.attach(context) }

    fun handleEvent(event: ViewEvent) {
        // Each event replaces the whole CardsListState, so Loading discards the loaded items.
        launch { state.value = CardsListState(event) } }

    fun selectCard(index: Int) {
        val event = state.value?.state
        // Selection is ignored unless the items are currently loaded, for example while a reload
        // shows Loading.
        if (event is ViewEvent.CardsLoaded) {
            // An index outside the loaded list throws IndexOutOfBoundsException; buildOrderItems
            // yields two entries, 0 and 1.
            val selection = CardSelection.Selected(event.cards[index])
            launch { cardState.value = CardState(selection) }
        } }

    // Builds the order items for the similar card and for the current card.
    fun buildOrderItems(context: ResidenceState, similarAdapter: ComponentsAdapter): List<OrderItem> {
        // The form's similar section feeds the first item's address and option captions, and its
        // current section feeds the second's.
        val similarCard = context.body?.details?.form?.sections?.similar
        val similarAddressAdapter = context.body?.details?.form?.sections?.current

        // Each option title is the caption of the order option whose name equals the field key, or
        // null when none matches. Options stay null if the component has no fields.
        val similarItem = OrderItem(
            number = "",
            order = "",
            incomeSource = similarAdapter.state.payload?.data?.product?.card?.similar?.details?.incomeSource,
            incomeValue = similarAdapter.state.payload?.data?.product?.card?.similar?.details?.incomeValue,
            address = similarCard?.pickDetails?.address,
            options = similarAdapter.state.payload?.data?.product?.card?.similar?.details?.fields?.map { field ->
                OrderItemOption(
                    key = field.key,
                    title = similarCard?.pickDetails?.orderOptions?.find { orderOption -> orderOption.name == field.key }?.caption,
                    value = field.value
                )
            }
        )

        // Position matters: index 0 is the similar card and index 1 the current card, which is
        // what selectCard indexes into.
        return listOf(
            similarItem,
            OrderItem(
                number = "",
                order = "",
                incomeSource = similarAdapter.state.payload?.data?.product?.card?.current?.details?.incomeSource,
                incomeValue = similarAdapter.state.payload?.data?.product?.card?.current?.details?.incomeValue,
                address = similarAddressAdapter?.pickDetails?.address,
                options = similarAdapter.state.payload?.data?.product?.card?.current?.details?.fields?.map { field ->
                    OrderItemOption(
                        key = field.key,
                        title = similarAddressAdapter?.pickDetails?.orderOptions?.find { orderOption -> orderOption.name == field.key }?.caption,
                        value = field.value
                    )
                }
            )
        )
    }
}

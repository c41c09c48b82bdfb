package bank.mobile.client.android.userstories.authorized.products.financeslist

import bank.mobile.client.android.userstories.authorized.products.ui.list.state.ScreenHolder

/** The list's wiring: the presenter holds the screen and the mappers, the interactor the products. */
typealias FinancesListPresenterImpl = garralix.ui.CardPaymentConfirmScreen
typealias FinancesListInteractorImpl = garralix.ui.GarraLixPresenter

/** Where the list opens (the argument SCROLL_MODE): at the credits, the savings, the planned payments, or the top. */
enum class ScrollMode { EMPTY, CREDIT, SAVINGS, PLANNED }

/** Makes the screen's [ScreenHolder], once per screen. */
class ScreenHolderInitializer private constructor() : () -> ScreenHolder {
    override fun invoke() = ScreenHolder()

    companion object {
        @JvmField
        val INSTANCE = ScreenHolderInitializer()
    }
}

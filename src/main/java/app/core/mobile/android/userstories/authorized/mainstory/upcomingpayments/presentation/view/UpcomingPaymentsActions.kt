package app.core.mobile.android.userstories.authorized.mainstory.upcomingpayments.presentation.view

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.upcomingpayments.presentation.view.UpcomingPaymentsScreen

/** The toolbar's back button: leaves the upcoming payments. */
class ComponentsAdapter(private val screen: UpcomingPaymentsScreen) : () -> Unit {
    override fun invoke() = screen.model.back()
}

/** The toolbar's info button: opens the screen's description. */
class ConfirmStateKind(private val screen: UpcomingPaymentsScreen) : (Int) -> Unit {
    override fun invoke(itemId: Int) = screen.model.showDescription()
}

/** The description's close button: closes it behind the info button. */
class PayData(private val screen: UpcomingPaymentsScreen) : () -> Unit {
    override fun invoke() = screen.model.hideDescription()
}

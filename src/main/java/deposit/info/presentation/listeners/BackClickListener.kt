package deposit.info.presentation.listeners

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

/**
 * The toolbar's back button calls the view model's goBack and nothing else.
 */
class BackClickListener(private val screen: DepositInfoScreen) : Function0<Unit> {
    override fun invoke() {
        screen.model.goBack()
    }
}

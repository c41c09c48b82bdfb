/*
 * Implements the auto-payment router by wrapping each call's arguments in a navigation action
 * object and passing it to executeAction on the shared screen navigation context. The navigator
 * keeps no state of its own. attach forwards the host fragment to that same context.
 */
package ui.autopay.navigation

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import core.navigation.executeAction
import java.math.BigDecimal
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import autopay.model2.MobileAutoPayInfoModel
import app.autopay.model.MobileAutoPayPresentationModel
import bank.mobile.client.app.userstories.authorized.moneytransfers.operationresult.OperationResultData

/**
 * Роутер экранов модуля автоплатежей.
 */
class AutoPayNavigator(val navContext: ScreenNavigationContext<Fragment>) :
    AutoPayRouter,
    FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    /**
     * Unlike the other actions, the failed-screen action chooses how far to pop by inspecting the
     * current back stack.
     */
    override fun showFailedScreen() {
        navContext.executeAction(OpenFailedScreenAction)
    }

    override fun goBack() {
        navContext.executeAction(PopBackAction)
    }

    /**
     * createType reaches the create screen unchanged, as the KEY_CREATE_TYPE argument.
     */
    override fun openCreateScreen(createType: BigDecimal) {
        navContext.executeAction(OpenCreateScreenAction(createType))
    }

    /**
     * eventId may be null and travels with the presentation model into the confirm screen's
     * arguments.
     */
    override fun openConfirmScreen(data: MobileAutoPayPresentationModel, eventId: String?) {
        navContext.executeAction(OpenConfirmScreenAction(data, eventId))
    }

    override fun openResultScreen(data: OperationResultData) {
        navContext.executeAction(OpenResultScreenAction(data))
    }

    override fun openInfoScreen(data: MobileAutoPayInfoModel) {
        navContext.executeAction(OpenInfoScreenAction(data))
    }
}

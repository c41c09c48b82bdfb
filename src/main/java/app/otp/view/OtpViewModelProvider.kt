/*
 * Builds the OTP confirmation presenter on each invoke. The same ModuleMarker goes to the
 * presenter and to a new router that gets a fresh ScreenNavigationContext, so each call yields a
 * new presenter, router and context, while the interactor and wrapper are passed through as given.
 */
package app.otp.view

import app.config.ModuleMarker
import app.otp.confirm.OtpConfirmPresenter
import app.otp.model.BradeLorOtpWrapper
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpRouterImpl as OtpRouter
import finance.pin.repository.datasource.ChangeCardPinDataSourceImpl
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class OtpViewModelProvider(
    private val coroutineScope: ModuleMarker,
    private val interactor: ChangeCardPinDataSourceImpl,
    private val arguments: BradeLorOtpWrapper
) : Function0<OtpConfirmPresenter> {

    override fun invoke(): OtpConfirmPresenter {
        return OtpConfirmPresenter(
            coroutineScope,
            OtpRouter(
                coroutineScope,
                ScreenNavigationContext()
            ),
            interactor,
            arguments
        )
    }
}

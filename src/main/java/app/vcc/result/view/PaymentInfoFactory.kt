/*
 * Supplies a new ResultDigitalCardViewModel through a no-argument creator, which the setup code
 * passes to an activity-scoped view model provider.
 */
package app.vcc.result.view

import kotlin.jvm.internal.Lambda
import ru.teltarel.mbdg.android.digitalcard.shared.ResultDigitalCardViewModel

object PaymentInfoFactory : Lambda<ResultDigitalCardViewModel>(0), () -> ResultDigitalCardViewModel {
    override fun invoke(): ResultDigitalCardViewModel {
        return ResultDigitalCardViewModel()
    }
}

/*
 * Wires the credit schedule screen by hand from the application component taken from Koin. Two
 * mappers feed a schedule repository and interactor, and a status policy feeds the schedule
 * builder. These parts and the account repository then go into the screen's view model. The screen
 * is injected from the parent component before the view model is built, and is bound only after vm
 * is assigned.
 */
package app.credit.schedule.presentation

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.schedule.domain.ScheduleBuilderImpl
import app.schedule.domain.ScheduleInteractorImpl
import app.schedule.domain.ScheduleStatusPolicyImpl
import app.schedule.mapper.LoanPaymentMapper
import app.schedule.mapper.ScheduleResultMapper
import app.schedule.creditrb.presentation.CreditRbScheduleViewModel
import app.schedule.data.ScheduleRepositoryImpl
import app.ui.util.getViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.schedule.creditrb.presentation.view.CreditRbScheduleScreen

fun CreditRbScheduleScreen.bind() {
    // The cast throws ClassCastException if Koin returns any other AppComponent implementation.
    val finComponent    = get<AppComponent>() as AppComponentImpl
    val financeService  = finComponent.services.financeService
    val financeRepo     = finComponent.financeDependencies.accountRepository()

    val loanPaymentMapper       = LoanPaymentMapper()
    // The mappers nest: the result mapper wraps the payment mapper, and the repository below uses
    // the result mapper.
    val scheduleResultMapper    = ScheduleResultMapper(loanPaymentMapper)
    val scheduleRepo            = ScheduleRepositoryImpl(
        service  = financeService,
        mapper = scheduleResultMapper
    )

    val schedInteractor     = ScheduleInteractorImpl(repository = scheduleRepo)
    val scheduleStatusPolicy= ScheduleStatusPolicyImpl()
    val schedBuilder  = ScheduleBuilderImpl(scheduleStatusPolicy)

    injectByParentComponent(finComponent.screenComponent)

    vm = getViewModel {
        val navContext = ScreenNavigationContext<Fragment>()

        // accountCode comes from the screen's productId(); the account repository goes in as
        // filter and the schedule builder as dataInteractor.
        CreditRbScheduleViewModel(
            accountCode         = productId(),
            filter              = financeRepo,
            interactor          = schedInteractor,
            dataInteractor      = schedBuilder,
            router              = ScheduleNavigationAdapter(navContext)
        )
    }

    binder().bind(this)
}

package l.b.c.a.A.a.c.f.saving

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.currency.resources.CurrencyResourceMapper
import app.saving.repository.SavingRepositoryImpl
import app.saving.repository.mapper.SavingResultMapper
import app.saving.saving.mapper.SavingIssueRecord
import app.transfer.status.SavingNavigator
import app.transfer.status.SavingViewModel
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.SavingScreen
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.SavingConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.viewmodel.SavingConfirmViewModel

/** A factory of the one view model [create] builds. */
private fun <T : ViewModel> factory(create: () -> T) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = create() as VM
}

private fun repository(component: AppComponentImpl) = SavingRepositoryImpl(
    component.billboardClient.savingService,
    SavingResultMapper(SavingIssueRecord(CurrencyResourceMapper(component.moduleMarker)))
)

/** Gives the savings account screen its texts and its view model on the saving service. */
object SavingScreenBinder {

    fun inject(screen: SavingScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.moduleMarker
        screen.model = ViewModelProvider(screen, factory {
            SavingViewModel(repository(component), SavingNavigator(ScreenNavigationContext<Fragment>()), component.moduleMarker)
        }).get(SavingViewModel::class.java)
        screen.model.attach(screen)
    }
}

/** Gives the savings confirm screen its texts and its view model, with the order it was handed. */
object SavingConfirmScreenBinder {

    fun bind(screen: SavingConfirmScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.screenSource
        screen.model = ViewModelProvider(screen, factory {
            SavingConfirmViewModel(repository(component), component.moduleMarker)
        }).get(SavingConfirmViewModel::class.java)
        screen.getData()?.let { screen.model.load(it) }
    }
}

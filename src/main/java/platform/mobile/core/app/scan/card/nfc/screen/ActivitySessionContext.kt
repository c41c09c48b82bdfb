package platform.mobile.core.app.scan.card.nfc.screen

import androidx.lifecycle.ViewModelProvider
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.scan.card.nfc.presentation.ScanNfcCardScreen

/** Gives the NFC scan screen its texts and its model. */
object ActivitySessionContext {
    @JvmStatic
    fun attach(screen: ScanNfcCardScreen) {
        val appComponent = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = appComponent.stringResources
        screen.model = ViewModelProvider(screen, CreatorViewModelFactory { ComponentsFactory(appComponent.stringResources) })
            .get(ComponentsFactory::class.java)
    }
}

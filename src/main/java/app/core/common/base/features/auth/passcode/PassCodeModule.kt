package app.core.common.base.features.auth.passcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.core.common.base.features.auth.passcode.model.PassCodeModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.shared.passcode.PassCodeScreen

/** Gives the passcode screen its texts and its view model, built from the DI root. */
object PassCodeModule {

    fun inject(screen: PassCodeScreen, mode: AuthFlow, inactiveCheck: Boolean, disableBiometry: Boolean) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        screen.source = component.moduleMarker
        screen.model = ViewModelProvider(screen, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PassCodeModel(
                app = component.app,
                flow = mode,
                inactiveCheck = inactiveCheck,
                disableBiometry = disableBiometry,
                pinStorage = component.pinStorage,
                settings = component.settings,
                sessionLock = component.sessionLock,
                tokenInteractor = component.tokenInteractor,
                refreshInteractor = component.authRefreshInteractor,
                scopeInteractor = component.loginTokenScopeInteractor,
                repository = component.authRepository,
                antifraud = component.antifraudHandler,
                deviceIdStorage = component.deviceIdStorage,
                auditor = component.authAuditor,
                router = PassCodeRouter()
            ) as T
        }).get(PassCodeModel::class.java)
    }
}

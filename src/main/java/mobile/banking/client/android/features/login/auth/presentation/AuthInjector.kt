package mobile.banking.client.android.features.login.auth.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.data.RegistrationRepositoryImpl
import app.auth.data.mapper.RegistrationBodyMapper
import app.auth.data.mapper.RegistrationResultMapper
import app.auth.data.mapper.RegistrationTaskMapper
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import auth.AuthTextSourceImpl
import auth.ErrorMessageSourceImpl
import auth.unauthorized.viewmodel.PasscodeRouter
import auth.unauthorized.viewmodel.coroutine.AuthModel
import mobile.banking.client.android.features.actions.viewmodel.ActionsViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view.RevertDialogFragment

/**
 * Gives the auth form's dialog its texts and models. The auth model belongs to the activity, so
 * the login under way outlives the dialog, which closes after each answer.
 */
fun inject(screen: RevertDialogFragment) {
    val component = screen.get<AppComponent>() as AppComponentImpl
    screen.source = component.moduleMarker
    screen.authModel = ViewModelProvider(screen.requireActivity(), object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthModel(
            interactor = component.authInteractor,
            textSource = AuthTextSourceImpl(component.screenSource),
            errorSource = ErrorMessageSourceImpl(component.screenSource),
            auditor = component.authAuditor,
            router = PasscodeRouter(),
            registrationRepository = RegistrationRepositoryImpl(
                component.billboardClient.registrationService, RegistrationBodyMapper(), RegistrationResultMapper(RegistrationTaskMapper())
            )
        ) as T
    }).get(AuthModel::class.java)
    screen.actions = ViewModelProvider(screen).get(ActionsViewModel::class.java)
    screen.authModel.attach(screen)
}

package auth.unauthorized.viewmodel.coroutine

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.token2.AccessCode
import app.auth.token2.AuthCodeError
import app.auth.token2.AuthTokenError
import app.auth.token2.InputData
import app.auth.token2.LoginMethod
import app.auth.token2.Scope
import app.base.BaseViewModel
import app.fragment.FragmentAware
import auth.AuthInteractor
import auth.AuthTextSource
import auth.RegistrationRepository
import auth.ErrorMessageSource
import auth.unauthorized.viewmodel.AuthAuditor
import auth.unauthorized.viewmodel.PasscodeRouter
import auth.unauthorized.viewmodel.model.AuthItemType
import auth.unauthorized.viewmodel.model.BackgroundPosition
import auth.unauthorized.viewmodel.model.FormItem
import auth.unauthorized.viewmodel.model.InputItem
import auth.unauthorized.viewmodel.model.ItemStyle
import auth.unauthorized.viewmodel.model.TextItem
import auth.unauthorized.viewmodel.state.Route
import auth.unauthorized.viewmodel.state.ShowSmsCode
import auth.unauthorized.viewmodel.state.UnauthorizedModelState
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mobile.banking.client.android.features.login.auth.presentation.widgets.ScreenItemState
import mobile.banking.client.android.features.login.auth.presentation.widgets.ScreenState
import registration.RegistrationBody
import registration.RegistrationState
import ru.teltarel.mbdg.android.client_sdk.dto.registration.RegistrationType
import ru.teltarel.mbdg.android.client_sdk.models.AuthBody
import ru.teltarel.mbdg.android.client_sdk.models.GrantType
import ru.teltarel.mbdg.android.client_sdk.models.ResponseType
import ru.teltarel.mbdg.android.client_sdk.models.TokenBody
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/** What the auth form is run for. */
enum class AuthModelMode { IDENTIFICATION, LOGIN, REGISTRATION }

/** The ways to log in that the form offers, with the step each one asks for. */
enum class AuthMode(val loginMethod: LoginMethod, val itemType: AuthItemType) {
    LOGIN(LoginMethod.LOGIN, AuthItemType.INPUT_LOGIN),
    CARD(LoginMethod.CARD, AuthItemType.INPUT_CARD),
    ACCOUNT(LoginMethod.ACCOUNT, AuthItemType.INPUT_ACCOUNT)
}

/** One choice of the form's first step. */
data class SelectOption(val title: CharSequence, val mode: AuthMode)

/**
 * The step-by-step auth form: choose login, card or account number, type it, get the access code
 * (the bank sends an SMS), type the SMS code, get the tokens, then on to creating the passcode; a client with no
 * login yet gets a registration code instead, and the card or account is sent to be registered.
 * The form's dialog renders [screenState]; it closes after each answer while the request runs
 * and the [router] opens it again on the next step.
 */
class AuthModel(
    val interactor: AuthInteractor,
    val textSource: AuthTextSource,
    private val errorSource: ErrorMessageSource,
    val auditor: AuthAuditor,
    val router: PasscodeRouter,
    private val registrationRepository: RegistrationRepository,
    val mode: AuthModelMode = AuthModelMode.LOGIN
) : BaseViewModel(), FragmentAware<Fragment> {

    /** The parent of the form's requests; cancelled once the tokens are in. */
    val job = Job()

    var authMode = AuthMode.LOGIN

    /** The authorize answer's data, kept for the token request. */
    var accessCode: AccessCode? = null

    val auditEventId: String? = auditor.newEventId()

    val errorTitle: CharSequence
        get() = errorSource.getErrorMessage(null)

    private var smsCode: ShowSmsCode? = null

    /** The card or account number the form was answered with: what a client with no login yet registers with. */
    private var instrument: CharSequence = ""

    private var step: UnauthorizedModelState.Step = selectStep()

    private val state = MutableLiveData<UnauthorizedModelState>(step)

    private val screen = MutableLiveData(ScreenState(ScreenItemState.Content(step.item, step.title)))

    private val loading = MutableLiveData(false)

    fun state(): LiveData<UnauthorizedModelState> = state

    fun screenState(): LiveData<ScreenState> = screen

    fun loading(): LiveData<Boolean> = loading

    fun selectOptions(): List<SelectOption> =
        AuthMode.values().map { SelectOption(textSource.getInputLabel(it.loginMethod), it) }

    fun select(option: SelectOption) {
        authMode = option.mode
        setState(inputStep(option.mode, textSource.getInputLabel(option.mode.loginMethod)))
    }

    /** A scan fills the card number, so the form goes to the card step. */
    fun onScanCardRequested() {
        if (authMode != AuthMode.CARD) select(selectOptions().first { it.mode == AuthMode.CARD })
    }

    /** Checks the card number typed so far: its payment system and whether it is complete. */
    fun onCardText(text: CharSequence?) {
        val digits = text?.filter { it.isDigit() }?.toString().orEmpty()
        screen.value = ScreenState(ScreenItemState.CardUpdate(paymentSystemOf(digits), digits.length in 16..19 && luhn(digits)))
    }

    /**
     * The answer of the current step (the form's [position] in it is not needed to go on). A failed login is asked
     * again prefilled; a block that the bank reports starts the form over ([GlobalErrorHandler]).
     */
    fun submit(item: FormItem, data: InputData, position: Int) {
        if (smsCode != null && item is TextItem) {
            val code = accessCode ?: return resetState()
            val registrationCode = code.registrationCode
            if (code.accessCode == null && registrationCode != null) {
                launch(job + RegistrationErrorHandler(this)) { register(registrationCode, code.scope, data.text) }
            } else {
                launch(job + GlobalErrorHandler(this, data, false)) { LoadAuthorizeTokenCoroutine(this@AuthModel, code, data).invoke() }
            }
        } else {
            instrument = data.text
            launch(job + GlobalErrorHandler(this, data, true)) { LoadAccessCodeCoroutine(this@AuthModel, data).invoke() }
        }
    }

    /** The dialog has gone: the next one starts from the current step, not from a card check. */
    fun onDetached() {
        screen.value = ScreenState(ScreenItemState.Content(step.item, step.title))
    }

    fun setState(state: UnauthorizedModelState) {
        this.state.value = state
        loading.value = state is UnauthorizedModelState.Loading
        if (state is UnauthorizedModelState.Step) {
            step = state
            screen.value = ScreenState(ScreenItemState.Content(state.item, state.title))
        }
    }

    fun currentState(): UnauthorizedModelState = step

    fun setLoading(isLoading: Boolean, message: CharSequence? = null) {
        loading.value = isLoading
        if (!isLoading) setState(message?.let { step.copy(title = it) } ?: step)
    }

    /** Back to the first step, forgetting the login that was under way. */
    fun resetState() {
        accessCode = null
        smsCode = null
        authMode = AuthMode.LOGIN
        setState(selectStep())
    }

    /** A block that the bank reports on any request: the form starts over and says so. */
    fun globalErrorError(text: CharSequence?) = showStep(step.copy(title = text ?: errorTitle))

    /** A failed request: the step is asked again with the error, prefilled with the answer if it may be retried. */
    fun handleError(exception: Throwable, request: InputData, showRetry: Boolean) {
        val item = step.item.let { if (showRetry && it is TextItem) it.copy(text = request.text) else it }
        showStep(UnauthorizedModelState.Step(item, errorMessageOf(exception)))
    }

    fun showError(exception: Throwable) = showStep(step.copy(title = errorMessageOf(exception)))

    fun showErrorDialog(errorUID: String, title: CharSequence) = showStep(step.copy(title = "$title ($errorUID)"))

    /** A refused or failed registration: the form starts over and says so. */
    fun registrationError(title: CharSequence, subheader: CharSequence) {
        resetState()
        showStep(step.copy(title = "$title $subheader"))
    }

    fun errorMessageOf(exception: Throwable): CharSequence =
        errorSource.getErrorMessage((exception as? ErrorResultException)?.errorResult?.error?.code)

    suspend fun requestAccessCode(login: CharSequence, method: LoginMethod, responseType: ResponseType, scopes: List<Scope>): AuthCodeError {
        val value = login.toString().trim()
        val body = when (method) {
            LoginMethod.LOGIN -> AuthBody(login = value, type = responseType, scope = scopes)
            LoginMethod.CARD -> AuthBody(card = value.filter { it.isDigit() }, type = responseType, scope = scopes)
            LoginMethod.ACCOUNT -> AuthBody(account = value.filter { it.isDigit() }, type = responseType, scope = scopes)
        }
        return requireNotNull(interactor.authorize(body))
    }

    suspend fun requestAuthorizeToken(login: CharSequence, accessCode: String, grantType: GrantType, scope: List<Scope>): AuthTokenError =
        requireNotNull(interactor.token(TokenBody(accessCode, grantType, login.toString().trim(), scope)))

    /**
     * The bank answered the card or account with a registration code (the client has no login yet): with the SMS
     * code it gives a token, under which the number is sent to be registered; the bank then reviews the application.
     */
    private suspend fun register(registrationCode: String, scope: List<Scope>, sms: CharSequence) {
        setState(UnauthorizedModelState.Loading)
        val token = requireNotNull(interactor.token(TokenBody(registrationCode, GrantType.REGISTRATION_CODE, sms.toString().trim(), scope)))
        val accessToken = token.data?.accessToken ?: return authError(token.code)
        val type = if (authMode == AuthMode.CARD) RegistrationType.CARD else RegistrationType.ACCOUNT
        val result = registrationRepository.registration(
            RegistrationBody(accessToken, UUID.randomUUID().toString(), instrument.filter { it.isDigit() }.toString(), type)
        )
        when (result.task.state) {
            RegistrationState.NONE, RegistrationState.REFUSED, RegistrationState.FAILED ->
                registrationError(result.message ?: errorTitle, result.errorCode.orEmpty())
            else -> {
                job.cancel()
                router.toRegistration()
            }
        }
    }

    fun navigate(route: Route) {
        if (route is ShowSmsCode) smsCode = route
    }

    /** The SMS step: the bank's message as its title, the code (if the server sent it) as its text, of the route's type. */
    fun requestSmsCode() {
        val route = smsCode ?: return
        showStep(UnauthorizedModelState.Step(route.text.copy(text = route.smsCode.orEmpty()), "${route.text.text}\n${route.subHeader}"))
    }

    fun loginError(code: String?) = showStep(step.copy(title = errorSource.getErrorMessage(code)))

    /** A wrong SMS code is asked again; any other token error starts the form over. */
    fun authError(code: String?) {
        if (errorSource.isOtpError(code)) {
            showStep(step.copy(title = errorSource.getErrorMessage(code)))
        } else {
            resetState()
            showStep(step.copy(title = errorSource.getErrorMessage(code)))
        }
    }

    override fun attach(context: Fragment) = router.attach(context)

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    private fun showStep(step: UnauthorizedModelState.Step) {
        setState(step)
        router.showForm()
    }

    private fun selectStep() = UnauthorizedModelState.Step(
        TextItem("", BackgroundPosition.LEFT, ItemStyle.DEFAULT, AuthItemType.SELECT),
        textSource.getItemDescription(AuthItemType.SELECT)
    )

    private fun inputStep(mode: AuthMode, title: CharSequence) = UnauthorizedModelState.Step(
        when (mode) {
            AuthMode.CARD -> InputItem("", CARD_NUMBER_LENGTH)
            else -> TextItem("", BackgroundPosition.RIGHT, ItemStyle.DEFAULT, mode.itemType)
        },
        title
    )

    private fun paymentSystemOf(digits: String): PaymentSystem = when {
        digits.startsWith("4") -> PaymentSystem.Visa
        digits.take(2).toIntOrNull() in 51..55 || digits.take(4).toIntOrNull() in 2221..2720 -> PaymentSystem.MasterCard
        digits.take(4).toIntOrNull() in 2200..2204 -> PaymentSystem.Mir
        else -> PaymentSystem.None
    }

    private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { index, c ->
        val digit = c - '0'
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum() % 10 == 0

    private companion object {
        /** 19 digits in groups of four. */
        const val CARD_NUMBER_LENGTH = 23
    }
}

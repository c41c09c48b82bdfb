package app.core.common.base.features.auth.passcode.model

import android.app.Application
import android.hardware.biometrics.BiometricManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthScenario
import app.auth.token.AntifraudHandlerImpl
import app.auth.token.LoginTokenScopeInteractorImpl
import app.auth.token.TokenScope
import app.bank.mobile.core.session.SessionLock
import app.config.PreferenceStore
import app.base.BaseViewModel
import app.core.common.base.features.auth.passcode.PassCodeLayoutState
import app.core.common.base.features.auth.passcode.PassCodeRouter
import app.core.common.base.features.auth.passcode.PassCodeState
import app.device.DeviceIdStorage
import app.finance.mapping.AuthRefreshInteractor
import app.finance.mapping.TokenInteractor
import app.livedata.LiveEvent
import app.pin.PinState
import app.pin.PinStorage
import auth.AuthRepository
import auth.unauthorized.viewmodel.AuthAuditor
import kotlinx.coroutines.launch
import registration.LoginEventModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.Channel
import ru.teltarel.mbdg.android.client_sdk.dto.auth.Login
import ru.teltarel.mbdg.android.userstories.shared.passcode.domain.RefreshTokenException

/**
 * The passcode screen: creating the passcode after the auth form (typed twice, then the offer of
 * biometrics), or logging in with it (or with biometrics). A login refreshes the stored token,
 * checks its scope (a limited one means the account is to be unblocked by passport), reports the
 * login event to the bank and opens the app.
 */
class PassCodeModel internal constructor(
    private val app: Application,
    private val flow: AuthScenario,
    private val inactiveCheck: Boolean,
    private val disableBiometry: Boolean,
    private val pinStorage: PinStorage,
    private val settings: PreferenceStore,
    private val sessionLock: SessionLock,
    private val tokenInteractor: TokenInteractor,
    private val refreshInteractor: AuthRefreshInteractor,
    private val scopeInteractor: LoginTokenScopeInteractorImpl,
    private val repository: AuthRepository,
    private val antifraud: AntifraudHandlerImpl,
    private val deviceIdStorage: DeviceIdStorage,
    private val auditor: AuthAuditor,
    private val router: PassCodeRouter
) : BaseViewModel() {

    private val pinLength = MutableLiveData(0)
    private val state = MutableLiveData<PassCodeState>()
    private val biometryDialog = LiveEvent<Unit>()
    private val pinOnlyAlert = LiveEvent<Unit>()

    private var pinState = if (flow == AuthScenario.PIN_CREATION) PinState.New else PinState.Enter
    private var pin = ""
    private var firstPin = ""
    private var eventId: String? = null
    private var deepLink: String? = null

    init {
        showInput()
        // Biometrics were chosen, but the phone no longer offers them.
        if (flow == AuthScenario.LOGIN && pinStorage.biometryEnabled && !deviceHasBiometry()) pinOnlyAlert.value = Unit
    }

    fun pinLengthEvents(): LiveData<Int> = pinLength

    fun stateEvents(): LiveData<PassCodeState> = state

    fun biometryDialogEvents(): LiveData<Unit> = biometryDialog

    fun pinOnlyAlertEvents(): LiveData<Unit> = pinOnlyAlert

    fun setEventId(eventId: String?) {
        this.eventId = eventId
    }

    fun setDeepLink(deepLink: String?) {
        this.deepLink = deepLink
    }

    fun bindActivity(activity: FragmentActivity) = router.attach(activity)

    /** A digit, or the keyboard's right key ([KEY_RIGHT]): erase a digit, or log in with biometrics when none is typed. */
    fun onKeyClick(key: Int) {
        when {
            key == KEY_RIGHT && pin.isEmpty() && biometryAvailable() -> loginWithBiometry()
            key == KEY_RIGHT -> setPin(pin.dropLast(1))
            pin.length < PIN_LENGTH -> setPin(pin + key)
        }
        if (pin.length == PIN_LENGTH) onPinComplete()
    }

    /** A long press on the right key erases the whole code. */
    fun onKeyLongClick(key: Int) {
        if (key == KEY_RIGHT) setPin("")
    }

    /** "Forgot the code": it can only be made again through the auth form. */
    fun onLeftIconClick() = resetSession()

    fun onBackPressed() = router.back()

    fun onErrorShown(error: Throwable) {
        if (error is RefreshTokenException) resetSession() else showInput()
    }

    fun onResetShown() = resetSession()

    fun onBiometryAnswer(accepted: Boolean) {
        pinStorage.biometryEnabled = accepted
        router.toMain(deepLink, inactiveCheck)
    }

    private fun onPinComplete() {
        val typed = pin
        when (pinState) {
            PinState.New, PinState.RepeatError -> {
                firstPin = typed
                pinState = PinState.Repeat
                setPin("")
                showInput()
            }
            PinState.Repeat -> if (typed == firstPin) createPin(typed) else {
                pinState = PinState.RepeatError
                setPin("")
                showInput()
            }
            PinState.Enter, PinState.Error, PinState.ValidateError -> when {
                pinStorage.check(typed) -> login(Login.PIN)
                pinStorage.failedAttempts() >= MAX_ATTEMPTS -> {
                    pinState = PinState.ValidateError
                    state.value = PassCodeState(PassCodeLayoutState.ResetRequired(app.getString(R.string.passcode_reset_message)))
                }
                else -> {
                    pinState = PinState.Error
                    setPin("")
                    showInput()
                }
            }
        }
    }

    private fun createPin(pin: String) {
        pinStorage.save(pin)
        settings.preferences.edit().putBoolean(IS_AUTH, true).apply()
        state.value = PassCodeState(PassCodeLayoutState.Loading)
        launch(errorHandler()) {
            sendLoginEvent(Login.SMSF)
            eventId?.let { auditor.logPasscode(it, true, null) }
            sessionLock.unlock()
            state.value = PassCodeState(PassCodeLayoutState.Ready)
            if (deviceHasBiometry()) biometryDialog.value = Unit else router.toMain(deepLink, inactiveCheck)
        }
    }

    private fun login(method: Login) {
        state.value = PassCodeState(PassCodeLayoutState.Loading)
        launch(errorHandler()) {
            val token = tokenInteractor.accessToken() ?: throw RefreshTokenException("No token is stored")
            val refreshToken = token.refreshToken ?: throw RefreshTokenException("No refresh token is stored")
            val scope = when (scopeInteractor.tokenScope(token)) {
                TokenScope.UNBLOCK_BY_PASSPORT -> TokenScope.UNBLOCK_BY_PASSPORT
                TokenScope.FULL -> refreshInteractor.refresh(refreshToken, token.scope)
                    ?.let { scopeInteractor.scopeOf(it.scope) }
                    ?: throw RefreshTokenException("Some error occurred during token refresh")
            }
            sessionLock.unlock()
            state.value = PassCodeState(PassCodeLayoutState.Ready)
            when (scope) {
                TokenScope.FULL -> {
                    sendLoginEvent(method)
                    router.toMain(deepLink, inactiveCheck)
                }
                TokenScope.UNBLOCK_BY_PASSPORT -> router.toUnblock()
            }
        }
    }

    private suspend fun sendLoginEvent(method: Login) {
        val response = repository.loginEvent(
            LoginEventModel(
                authMethod = method,
                deviceId = deviceIdStorage.getDeviceId().orEmpty(),
                channel = Channel.MOBILE,
                appVersion = router.appVersion(),
                appProtocol = APP_PROTOCOL,
                latitude = null,
                longitude = null,
                os = "Android ${Build.VERSION.RELEASE}",
                userAgent = System.getProperty("http.agent")
            )
        )
        antifraud.handleResponse(response)
    }

    override fun handleError(throwable: Throwable) {
        super.handleError(throwable)
        setPin("")
        eventId?.let { auditor.logPasscode(it, false, throwable.message) }
        val message = if (throwable is RefreshTokenException) R.string.passcode_session_expired else R.string.passcode_login_failed
        state.value = PassCodeState(PassCodeLayoutState.Error(app.getString(message), throwable))
    }

    private fun loginWithBiometry() = router.authenticate(app.getString(R.string.passcode_biometry_title)) { login(Login.TOUCH) }

    /** The stored login is dropped: the user goes through the auth form again. */
    private fun resetSession() {
        pinStorage.clear()
        tokenInteractor.clear()
        settings.resetState()
        router.toAuthForm()
    }

    private fun setPin(value: String) {
        pin = value
        pinLength.value = value.length
    }

    private fun showInput() {
        val title = when (pinState) {
            PinState.New -> R.string.passcode_new
            PinState.Repeat -> R.string.passcode_repeat
            PinState.RepeatError -> R.string.passcode_repeat_error
            PinState.Enter -> R.string.passcode_enter
            PinState.Error, PinState.ValidateError -> R.string.passcode_wrong
        }
        val isError = pinState == PinState.Error || pinState == PinState.RepeatError
        state.value = PassCodeState(PassCodeLayoutState.Input(app.getString(title), biometryAvailable(), isError))
    }

    private fun biometryAvailable() =
        flow == AuthScenario.LOGIN && !disableBiometry && pinStorage.biometryEnabled && deviceHasBiometry()

    private fun deviceHasBiometry() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        app.getSystemService(BiometricManager::class.java)?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    companion object {
        /** The keyboard's right key (erase, or biometrics) as the screen reports it. */
        const val KEY_RIGHT = -1
        const val PIN_LENGTH = 6
        private const val MAX_ATTEMPTS = 3
        private const val APP_PROTOCOL = "5.1.0"
        private const val IS_AUTH = "IS_AUTH"
    }
}

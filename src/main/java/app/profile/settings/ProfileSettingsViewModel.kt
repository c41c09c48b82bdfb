/*
 * Keeps the profile settings screen state in LiveData and changes it in response to
 * push-registration calls. Every change goes through updateState, which applies a
 * ProfileSettingsStateReducer to the current ProfileSettingsViewState. The two network methods
 * launch on a main-thread supervisor scope. Each one shows Loading first, then maps the reply to
 * Alert, Loaded or Empty. The two handler classes set Empty when such a coroutine throws.
 * Navigation requests go to the router, and attach passes the screen's fragment to the router when
 * the router accepts one.
 */
package app.profile.settings

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.app.NotificationManagerCompat
import androidx.core.text.inSpans
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.config.StringResources
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.push.PushInteractor
import app.ui.ServerIconBinder
import app.profile.settings.screen.FragmentNavigation
import app.profile.settings.screen.PopBackAction
import profile.settings.screen.ProfileSettingsReducer
import profile.settings.screen.ProfileSettingsStateReducer
import profile.settings.screen.ProfileSettingsViewState
import profile.settings.screen.ProfileState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.navigation.runNavigation
import ru.teltarel.mbdg.android.App

internal class ProfileSettingsViewModel(
    private val source : StringResources,
    private val router : FragmentNavigation, private val pushInteractor: PushInteractor
) : BaseViewModel(), FragmentAware<Fragment> {
    /**
     * The state starts non-null, so updateState always has a previous state to reduce. Views read
     * it through getState.
     */
    private val state: MutableLiveData<ProfileSettingsViewState> =
        MutableLiveData(ProfileSettingsViewState())
    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later calls still run.
     * The Main dispatcher lets updateState set LiveData.value directly, which has to happen on the
     * main thread.
     */
    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun registerMFM(status: Boolean) {
        // The handler is keyed by CoroutineExceptionHandler so the coroutine runtime uses it. An
        // exception thrown by sendDeviceStatus then ends in Empty instead of escaping the scope.
        val exceptionHandler =
            RegisterMfmErrorHandler(CoroutineExceptionHandler, this)
        scope.launch(exceptionHandler) {
            // Loading is shown before the suspend call so the screen shows the pending request.
            updateState(ProfileSettingsStateReducer(ProfileState.Loading("Загружаем данные")))
            val response = pushInteractor.sendDeviceStatus(status)
            // Any 2xx status counts as success here. For example, 201 reaches the alert check,
            // while 404 or 500 gives Empty.
            when (response.result.status) {
                in 200..299 -> {
                    val alert = response.data?.alert
                    // An alert takes precedence over Loaded. Both carry activated and editFlag,
                    // which are null when data is null.
                    if (alert != null) {
                        updateState(ProfileSettingsStateReducer(
                            ProfileState.Alert(alert.text, alert.type, response.data?.editFlag, response.data?.activated) ))
                    } else {
                        updateState(ProfileSettingsStateReducer(
                            ProfileState.Loaded(response.data?.activated, response.data?.editFlag))
                        )
                    }
                }
                else -> {
                    updateState(ProfileSettingsStateReducer(ProfileState.Empty))
                }
            }
        }
    }

    /**
     * The system notification setting is checked first. When notifications are disabled, a
     * permission message is shown and no request is made; otherwise the registration status is
     * fetched.
     */
    fun getPushStatus() {
        val context = App.instance.applicationContext
        val isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!isEnabled) {
            // The message is title, a line break, subtitle, and then iconText wrapped in a
            // ServerIconBinder span.
            val permissionSpannableStringBuilder = SpannableStringBuilder()
            permissionSpannableStringBuilder.append(source.titleText)
            permissionSpannableStringBuilder.append('\n')
            permissionSpannableStringBuilder.append(source.subtitleText)
            permissionSpannableStringBuilder.inSpans(ServerIconBinder(null)) { append(source.iconText) }
            // SpannedString copies the builder into immutable text for the state.
            val pushPermissionMessage =
            SpannedString(permissionSpannableStringBuilder)
            updateState(ProfileSettingsStateReducer(ProfileState.PermissionError(pushPermissionMessage)))
        } else {
            val exceptionHandler =
                PushStatusErrorHandler(CoroutineExceptionHandler, this)
            scope.launch(exceptionHandler) {
                updateState(ProfileSettingsStateReducer(ProfileState.Loading("Загружаем данные")))
                val result = pushInteractor.fetchRegisterStatus()
                // Only exactly 200 counts as success here, so 204 ends in Empty, unlike the
                // 200..299 range in registerMFM.
                when (result.result.status) {
                    200 -> {
                        val alert = result.data?.alert
                        if (alert != null) {
                            updateState(
                                ProfileSettingsStateReducer(
                                    ProfileState.Alert(alert.text, alert.type, result.data?.editFlag, result.data?.activated)
                                )
                            )
                        } else {
                            updateState(
                                ProfileSettingsStateReducer(
                                    ProfileState.Loaded(result.data?.activated, result.data?.editFlag)
                                )
                            )
                        }
                    }
                    else -> {
                        updateState(ProfileSettingsStateReducer(ProfileState.Empty))
                    }
                }
            }
        }
    }

    /**
     * Returns the same LiveData instance that updateState writes to.
     */
    fun getState(): MutableLiveData<ProfileSettingsViewState> = state

    fun observeUpdates() {
        router.navigationEvents.runNavigation(PopBackAction)
    }

    fun refreshSettings() {
        router.openAppSettings()
    }


    /**
     * Reduces from the current value and writes the result back. If the value were ever null, the
     * update would be dropped with no error.
     */
    fun updateState(reducer: ProfileSettingsReducer) {
        state.value?.let {
            state.value = reducer.reduce(it)
        }
    }

    // Passes the fragment on to the router when it needs one.
    @Suppress("UNCHECKED_CAST")
    override fun attach(context: Fragment) {
        // The type argument is erased at runtime, so the check only tests FragmentAware<*> and the
        // cast is unchecked.
        val router = this.router
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }

}

/*
 * Closed set of states for the profile settings screen: loading, loaded, empty, a push permission
 * error, or an alert when an MFM subscription change fails. Because the class is sealed, a when
 * over it can cover every case without an else branch.
 */
package profile.settings.screen

import ru.teltarel.mbdg.android.client_sdk.dto.push.PushAlertType

sealed class ProfileState {
    /**
     * Профиль загружается
     * */
    data class Loading(var message: String) : ProfileState()

    /**
     * Профиль загружен
     * */
    data class Loaded(
        var isActivated: Boolean?,
        var editFlag: Boolean?
    ) : ProfileState()

    object Empty : ProfileState()

    /**
     * ошибка включения push
     * */
    data class PermissionError(val message: CharSequence) : ProfileState()

    /**
     * ошибка включения MFM подписки
     * */
    data class Alert(
        var message: String,
        var alertType: PushAlertType?,
        var editFlag: Boolean?,
        var isActivated: Boolean?
    ) : ProfileState()
}

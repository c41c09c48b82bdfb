/*
 * Screen view state holding one ProfileState, which defaults to Loading.
 */
package profile.settings.screen

data class ProfileSettingsViewState(
    val profileState: ProfileState = ProfileState.Loading("")
)

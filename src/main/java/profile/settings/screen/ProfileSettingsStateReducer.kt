/*
 * Reducer that ignores the previous view state and returns a new one wrapping the given
 * ProfileState.
 */
package profile.settings.screen

class ProfileSettingsStateReducer(
    val state: ProfileState
) : ProfileSettingsReducer() {

    override fun reduce(previousState: ProfileSettingsViewState): ProfileSettingsViewState {
        return ProfileSettingsViewState(state)
    }
}

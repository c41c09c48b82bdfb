/*
 * Base for reducers that derive a new view state from the previous one.
 */
package profile.settings.screen

abstract class ProfileSettingsReducer {

    abstract fun reduce(previousState: ProfileSettingsViewState): ProfileSettingsViewState

}

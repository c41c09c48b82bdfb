/*
 * Runs the boarding pager's logic: page changes can end the flow, page titles are folded into the
 * LiveData state, and finishing clears the IS_BOARDING flag before handing over to AuthActivity.
 */
package app.boarding

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.boarding.navigation.ActivityBoardingRouter
import app.boarding.navigation.BoardingRouter
import app.boarding.navigation.BoardingState
import app.boarding.navigation.PageTransform
import app.boarding.titles.PageTitleProvider
import app.boarding.titles.PageTitles
import app.config.PreferenceStore
import org.jetbrains.anko.intentFor
import ru.teltarel.mbdg.android.AuthActivity

class BoardingViewModel(
    val settings: PreferenceStore,
    val router: BoardingRouter,
    val titles: PageTitleProvider,
    val deeplinkUri: String?
) : BaseViewModel() {

    private val _state = MutableLiveData(BoardingState())

    val state: MutableLiveData<BoardingState>
        get() = _state

    fun onPageSelected(position: Int) {
        // Page 6 ends the boarding flow.
        if (position == 6) finishBoarding()
    }

    /**
     * Combines the titles that current and previous return for one position into a PageTransform
     * and applies it to the state; if the state holds null, nothing is updated.
     */
    fun applyPageTitle(position: Int) {
        val actual = (titles as PageTitles).current(position)
        val next = titles.previous(position)
        val transform = PageTransform(actual, next)
        _state.value?.let { viewState ->
            _state.value = transform.transform(viewState)
        }
    }

    /**
     * The flag is saved first, then AuthActivity starts with deeplinkUri as its DEEPLINK_URI
     * extra, and finish afterwards removes the boarding activity from the back stack.
     */
    fun finishBoarding() {
        val editor = settings.preferences.edit()
        editor.putBoolean("IS_BOARDING", false)
        editor.apply()
        val activity = (router as ActivityBoardingRouter).activity
        activity.startActivity(activity.intentFor<AuthActivity>("DEEPLINK_URI" to deeplinkUri))
        activity.finish()
    }
}

package app.boarding.navigation

import android.app.Activity

/** Where the boarding leads when it ends. */
interface BoardingRouter

/** The boarding's own activity, which the end of the boarding replaces with the login. */
class ActivityBoardingRouter(val activity: Activity) : BoardingRouter

/** The boarding's header: the title of the page shown and of the one before it (for the swap animation). */
data class BoardingState(val title: CharSequence = "", val previousTitle: CharSequence = "")

/** Moves the header to a page's titles. */
class PageTransform(private val actual: CharSequence, private val previous: CharSequence) {

    fun transform(state: BoardingState): BoardingState = state.copy(title = actual, previousTitle = previous)
}

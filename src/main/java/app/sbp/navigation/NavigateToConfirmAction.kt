/*
 * Opens sbp_confirm_screen with a custom enter and pop-exit animation. It carries three bundle
 * arguments: the confirm model, a start timestamp in nanoseconds and an event id.
 */
package app.sbp.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import l.b.c.a.A.a.g.j.c.model.ConfirmModel
import ru.teltarel.android.beta.R

internal class NavigateToConfirmAction(
    private val model: ConfirmModel,
    private val startTimeNs: Long,
    private val eventId: String
) : Function1<NavController, Unit> {

    override operator fun invoke(navController: NavController) {
        // bundleOf throws IllegalArgumentException if ConfirmModel is not a type a Bundle can
        // hold, such as Parcelable or Serializable.
        val args = bundleOf(
            "CONFIRM_KEY" to model,
            "START_NS" to startTimeNs,
            "EVENT_ID" to eventId
        )
        // Only enter and pop-exit animations are set; exit and pop-enter stay at the NavOptions
        // defaults.
        val options = NavOptions.Builder()
            .setEnterAnim(R.anim.animation_easy_in)
            .setPopExitAnim(R.anim.animation_easy_out)
            .build()
        navController.navigate(R.id.sbp_confirm_screen, args, options, null)
    }
}

package app.screen

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** A helper that acts on the screen it serves, through its [navigator]. */
open class ScreenBase<T : Fragment> : FragmentAware<T> {

    val navigator = Navigator<T>()

    override fun attach(context: T) = navigator.attach(context)

    /** Runs each action handed to [execute] with the screen, as soon as the screen is started. */
    class Navigator<T : Fragment> : FragmentAware<T> {
        private val screens = ScreenNavigationContext<T>()

        override fun attach(context: T) = screens.attach(context)

        fun execute(action: (T) -> Unit) = screens.runWhenStarted(action)
    }
}

package app.config.screen

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware

/** A helper that acts on the screen it was last attached to. */
open class ScreenBase<T : Fragment> : FragmentAware<T> {
    lateinit var fragment: T

    override fun attach(context: T) {
        fragment = context
    }
}

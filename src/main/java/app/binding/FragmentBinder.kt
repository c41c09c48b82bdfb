package app.binding

import app.fragment.FragmentAware

/** A router bound to the screen it navigates from; the screen's binder hands the screen over with [attach]. */
interface FragmentBinder<T> : FragmentAware<T> {

    fun bindFragment(fragment: T)

    override fun attach(context: T) = bindFragment(context)
}

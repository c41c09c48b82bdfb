package app.fragment

/**
 * A view model, presenter or router that must know the screen it serves (to navigate from it or to
 * observe its lifecycle): the screen's binder hands the screen over with [attach].
 */
interface FragmentAware<T> {
    fun attach(context: T)
}

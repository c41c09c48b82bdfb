package common.core.func

/** A deferred piece of work. */
fun interface Action {
    fun run()
}

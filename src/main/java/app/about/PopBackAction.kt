package app.about

import b.v.i_2

/**
 * Stateless singleton, so one instance can be shared as a function value.
 */
object PopBackAction : (i_2) -> Unit {
    override fun invoke(navigation: i_2) {
        navigation.f()
    }
}

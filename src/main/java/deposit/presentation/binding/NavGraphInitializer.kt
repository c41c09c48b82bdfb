package deposit.presentation.binding

/**
 * Function object calling f() on the navigation argument, usable wherever (b.v.i_2) -> Unit is
 * expected.
 */
object NavGraphInitializer : (b.v.i_2) -> Unit {
    override fun invoke(navigation: b.v.i_2) {
        navigation.f()
    }
}

/*
 * Each invocation builds and returns a fresh BottomNavigationModel, typed as Any.
 */
package app.config

import app.bank.mobile.core.feature.main.navigation.BottomNavigationModel

object BottomNavigationModelFactory : () -> Any {
    override fun invoke(): Any {
        return BottomNavigationModel()
    }
}

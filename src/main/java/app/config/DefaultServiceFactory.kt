package app.config

import app.bank.mobile.core.feature.main.navigation.BottomNavigationModel

object DefaultServiceFactory : () -> Any {
    override fun invoke(): Any {
        return BottomNavigationModel()
    }
}

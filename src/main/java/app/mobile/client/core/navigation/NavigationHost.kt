package app.mobile.client.core.navigation

import androidx.navigation.NavController

/** A screen host whose navigation the app-wide notices (GlobalErrorHandlerAspect) open over. */
interface NavigationHost {
    fun navController(): NavController
}

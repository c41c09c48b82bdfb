package app.splash.navigation

import app.splash.navigation.banner.SplashState

/** The promo splash while it is checked for, and when the session has gone. */
sealed class SplashRouteState : SplashState() {

    object Loading : SplashRouteState()

    object Unauthorized : SplashRouteState()
}

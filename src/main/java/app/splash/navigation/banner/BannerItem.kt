package app.splash.navigation.banner

import app.splash.style.AllSplashes
import app.splash.style.SplashesStyle

/** One state of the promo splash, as the splash screen receives it. */
data class BannerItem(val splashState: SplashState)

/** What the promo splash shows. */
abstract class SplashState {

    /** The splashes to show, with their styles. */
    data class Loaded(val splashes: AllSplashes, val style: SplashesStyle) : SplashState()

    /** Nothing to show. */
    object Empty : SplashState()
}

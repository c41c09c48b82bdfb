/*
 * Pairs fetched splash styles with a result value; it is not itself parcelable.
 */
package app.splash.style

import app.result.Result

data class StyleResponse(
    val data: SplashesStyle,
    val result: Result)

/*
 * Pairs the splash data payload with the Result that describes the response.
 */
package app.page

import app.result.Result
import app.splash.style.AllSplashes

data class AllResponse(val data: AllSplashes,
                       val result: Result)

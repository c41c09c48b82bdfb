package app.googlepay

import android.os.Bundle
import app.googlepay.tokenize.TokenizeListener
import com.core.activity.result.ActivityResultRegistry

/**
 * Google Pay as one activity uses it: adds the bank's cards to it and keeps the activity's
 * Google Pay requests across recreation.
 */
interface GooglePayManager {

    fun checkAvailable(): Boolean

    fun addListener(listener: GooglePayListener)

    fun removeListener(listener: GooglePayListener)

    fun addTokenizeListener(listener: TokenizeListener)

    fun removeTokenizeListener(listener: TokenizeListener)

    /** Makes Google Pay the device's default contactless payment service, asking the user. */
    fun ensureDefaultService()

    /** Registers the activity-result handlers of its requests on the host's [registry]. */
    fun register(registry: ActivityResultRegistry)

    fun saveState(outState: Bundle)

    fun restoreState(savedInstanceState: Bundle)
}

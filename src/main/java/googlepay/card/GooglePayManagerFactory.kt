/*
 * Builds a new GooglePayManagerImpl on each call, binding the given activity and optional listener
 * to this factory's OPC provider.
 */
package googlepay.card

import androidx.fragment.app.FragmentActivity
import app.googlepay.GooglePayListener
import app.googlepay.GooglePayManager
import app.googlepay.tokenize.CardOpcProvider
import ru.teltarel.googlepay.GooglePayManagerImpl

internal class GooglePayManagerFactory(private val opcProvider: CardOpcProvider) : CardMarker {

    fun createManager(hostActivity: FragmentActivity, config: GooglePayListener?): GooglePayManager {

        return GooglePayManagerImpl(hostActivity, opcProvider, config)
    }
}

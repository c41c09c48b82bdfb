package googlepay.card

import app.mobile.googlepay.GooglePayManager
import app.mobile.googlepay.ManagerConfig
import app.googlepay.tokenize.CardOpcProvider
import androidx.fragment.app.FragmentActivity as k_2
import ru.teltarel.googlepay.GooglePayManagerImpl

internal class GooglePayManagerFactory(private val opcProvider: CardOpcProvider) : CardMarker {

    /**
     * Each call builds a new manager bound to hostActivity; a null config is passed through
     * unchanged.
     */
    fun createManager(hostActivity: k_2, config: ManagerConfig?): GooglePayManager {

        return GooglePayManagerImpl(hostActivity, opcProvider, config)
    }
}

/*
 * Stateless reducer that puts the banner slot into Reset and copies all other state fields.
 */
package app.finance.navigation

import app.finance.navigation.state.BannerState
import app.finance.navigation.state.CreditInfoState

object ResetBannerUpdate : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(banner = BannerState.Reset)
    }
}

package app.finance.navigation

import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Where a product page leads: its cards, the products tied to it, its details, its history and back. */
interface CreditInfoRouting {
    val navigationContext: ScreenNavigationContext<Fragment>
    fun openCard(cardId: String)
    fun openProductDetails(productId: String)
    fun openAccountDetails(accountCode: String)
    fun openProductInfo(productId: String?)
    fun openHistoryDetails(uid: String)
    fun navigateBack()
    fun openCreditWeb(model: BannerModel)
    fun openCreditSchedule(accountCode: String)
    fun openEarlyRepayment(accountCode: String)
    fun openLimitError(title: String, message: String?)
    fun openDocument(url: String)
    fun closeScreen()
}

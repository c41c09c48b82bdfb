package mobile.bank.client.app.stories.unauthorized.shared.scan.ui

import android.app.Activity
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils
import app.ui.BaseActivity
import app.unblock.audit.UnblockContract
import ru.teltarel.android.beta.R

fun Activity.setNavigationWhite() = ViewUtils.updateNavigationWhite(this)

/** Opens the passport scanner; it carries on the order's arguments (its audit event) from the current step. */
fun Activity.startPassportScan(source: UnblockContract) {
    val navigation = (this as BaseActivity).findNavController()
    navigation.navigate(R.id.scan_passport_screen, navigation.currentBackStackEntry?.arguments)
}

/*
 * Navigates to the deposit settings screen and passes SettingData under the "settingData" key;
 * unlike the error actions, it gives no popUpTo target.
 */
package app.selectdeposit.presentation

import androidx.core.os.bundleOf
import app.common.navigation.navigate
import fenletix.screen.SettingData
import androidx.navigation.NavController
import ru.teltarel.android.beta.R

class OpenFenleTixAction(
    private val settingData: SettingData
) : Function1<NavController, Unit> {

    override fun invoke(nav: NavController): Unit = nav.navigate(
        R.id.settings_deposit_screen,
        bundleOf("settingData" to settingData)
    )
}

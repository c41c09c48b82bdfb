package app.transfer.status

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.common.extensions.navigateSafe
import app.fragment.FragmentAware
import app.saving.proposals.ConfirmModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Where the savings account screen leads: to the order's confirmation. */
class SavingNavigator(private val navContext: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navContext.attach(context)

    fun openConfirm(model: ConfirmModel) = navContext.navigateSafe {
        it.navigate(R.id.saving_confirm_screen, Bundle().apply { putParcelable("DATA", model) })
    }
}

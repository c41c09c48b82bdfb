package app.rateapp

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.userstories.authorized.rateapp.rate.domain.OpportunityInteractor
import ru.teltarel.android.beta.R

/** After a successful operation the result screen asks the user to rate the app, when [interactor] says it may. */
fun askRating(screen: Fragment, interactor: OpportunityInteractor) {
    screen.lifecycleScope.launchWhenResumed {
        if (interactor.onSuccessOperation(System.currentTimeMillis())) screen.findNavController().navigate(R.id.rate_app_dialog)
    }
}

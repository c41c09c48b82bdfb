package app.bank.mobile.core.feature.payment.ui.view.utils

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.googlepay.GooglePayManagerContext

/**
 * Binds MainActivity to the DI root: the screens that reach Google Pay through the root's context
 * then use this activity's Google Pay manager.
 */
fun bindActivity(activity: MainActivity, component: AppComponent) {
    @Suppress("UNCHECKED_CAST")
    ((component as AppComponentImpl).googlePayWallet as GooglePayManagerContext<MainActivity>).attach(activity)
}

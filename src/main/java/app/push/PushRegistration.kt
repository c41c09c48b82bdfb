package app.push

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.App
import timber.log.Timber

/**
 * Registers the device with the bank for its pushes (its model, FCM token and the push SDK's device id and address),
 * in the background; a failure is logged, and the next login or new device address tries again.
 */
fun registerPushDevice(): Job = GlobalScope.launch(CoroutineExceptionHandler { _, error -> Timber.e(error) }) {
    (App.instance.getKoin().get<AppComponent>() as AppComponentImpl).pushInteractor.registerDevice()
}

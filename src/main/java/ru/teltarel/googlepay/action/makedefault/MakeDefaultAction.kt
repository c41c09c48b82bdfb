/*
 * Receives the activity result of a Google Pay make-default request and turns it into callbacks on
 * the registered MakeDefaultListeners. attach stores the request code, and results carrying any
 * other code are ignored; until attach runs, the stored code is 0. Success calls every listener's
 * onSuccess and a cancel reports CANCELLED. Any other result code reports API_CLIENT_ERROR and may
 * also reach the state listener.
 */
package ru.teltarel.googlepay.action.makedefault

import android.app.Activity
import android.content.Intent
import app.googlepay.GooglePayListener as StateListener
import app.googlepay.mapping.ErrorCodeConverter
import com.google.android.gms.tapandpay.TapAndPayClient
import com.core.activity.result.ActivityResultListener
import com.core.activity.result.ActivitySessionContext
import java.util.concurrent.CopyOnWriteArrayList

internal class MakeDefaultAction(
    googleApiClient: TapAndPayClient,
    hostActivity: Activity,
    private val onStateChangedListener: StateListener
) : ActivityResultListener {

    /**
     * Request code для запуска actvity c установкой карты в качестве платежной по умолчанию
     * Используется в методе {@link #onActivityResult(Int, Int, Intent)} чтобы убедиться
     * что результат получен от GooglePay а не от какого либо другого источника
     */
    private var requestCode = 0

    /**
     * Copy-on-write, so listeners can be added or removed while a result is being dispatched,
     * because each loop iterates over a snapshot.
     */
    val listeners = CopyOnWriteArrayList<MakeDefaultListener>()

    override fun attach(context: ActivitySessionContext, requestCode: Int) {
        this.requestCode = requestCode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != this.requestCode) {
            return
        }
        when (resultCode) {
            Activity.RESULT_OK -> {
                timber.log.Timber.v("Make default operation successfully completed")
                for (listener in listeners) {
                    listener.onSuccess()
                }
            }
            Activity.RESULT_CANCELED -> {
                timber.log.Timber.v("Make default operation has been cancelled")
                notifyError(MakeDefaultError.CANCELLED)
            }
            else -> {
                timber.log.Timber.v("Google Pay token make default operation has been interrupted")
                notifyError(MakeDefaultError.API_CLIENT_ERROR)
                // Only result codes that ErrorCodeConverter maps to an error reach the state
                // listener; when the mapping is null, the state listener is not told.
                ErrorCodeConverter.errorForCode(resultCode)?.let {
                    onStateChangedListener.onError(it)
                }
            }
        }
    }

    private fun notifyError(error: MakeDefaultError) {
        for (listener in listeners) {
            listener.onError(error)
        }
    }

}

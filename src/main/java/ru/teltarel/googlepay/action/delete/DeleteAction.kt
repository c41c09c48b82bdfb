package ru.teltarel.googlepay.action.delete

import android.app.Activity
import android.content.Intent
import app.googlepay.GooglePayListener as StateListener
import app.googlepay.mapping.ErrorCodeConverter
import com.google.android.gms.tapandpay.TapAndPayClient
import com.core.activity.result.ActivityResultListener
import com.core.activity.result.ActivitySessionContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Этот класс отвечает за удаление ранее созданного SDK-токена
 */
internal class DeleteAction(
    googleApiClient: TapAndPayClient,
    hostActivity: Activity,
    private val onStateChangedListener: StateListener
) : ActivityResultListener {

    /**
     * Request code для запуска activity удаления
     * Используется в методе {@link #onActivityResult(Int, Int, Intent)} чтобы убедиться
     * что результат получен от GooglePay а не от какого либо другого источника
     */
    private var requestCode = 0

    /**
     * Copy-on-write, so a listener may add or remove itself inside onSuccess or onError without
     * breaking the loop that is notifying it.
     */
    val listeners = CopyOnWriteArrayList<DeleteListener>()

    /**
     * Until attach is called the code stays 0, and only results carrying 0 would then pass the
     * filter.
     */
    override fun attach(startForResultContext: ActivitySessionContext, requestCode: Int) {
        this.requestCode = requestCode
    }

    /**
     * В данный коллбек попадает результат обратоки запроса на удаление SDK-токена
     * Если корректный, то известим клиента об успешном удалении
     * Если что-то не так и восстановится не удастся - хардфейлим, дёргаем листенер
     *
     * @param requestCode код реквеста который был связан с запросом
     * @param resultCode код завершения удаления токена
     * @param data доп параметры результата
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for every registered listener arrive here, so anything not started with this
        // code is ignored.
        if (requestCode != this.requestCode) {
            return
        }
        when (resultCode) {
            Activity.RESULT_OK -> {
                timber.log.Timber.v("Google Pay token deletion completed")
                for (listener in listeners) {
                    listener.onSuccess()
                }
            }
            Activity.RESULT_CANCELED -> {
                timber.log.Timber.v("Google Pay token delete operation has been cancelled")
                notifyError(DeleteError.CANCELLED)
            }
            else -> {
                timber.log.Timber.v("Google Pay token delete operation has been interrupted")
                // Listeners always get the generic API_CLIENT_ERROR. The state listener is told
                // only when the result code maps to a known error; unknown codes reach it nowhere.
                notifyError(DeleteError.API_CLIENT_ERROR)
                ErrorCodeConverter.errorForCode(resultCode)?.let {
                    onStateChangedListener.onError(it)
                }
            }
        }
    }

    private fun notifyError(error: DeleteError) {
        for (listener in listeners) {
            listener.onError(error)
        }
    }

}

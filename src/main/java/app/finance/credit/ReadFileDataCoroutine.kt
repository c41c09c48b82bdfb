/*
 * Saves the downloaded bytes under the load coroutine's fileName on Dispatchers.IO, off the
 * caller's thread, and returns whatever CommonUtils.saveToFile returns.
 */
package app.finance.credit

import ru.teltarel.mbdg.android.App
import app.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class ReadFileDataCoroutine(
    private val loadCoroutine: LoadFileCoroutine,
    private val fileData: Ref.ObjectRef<ByteArray>
) {
    suspend fun read() = withContext(Dispatchers.IO) {
        CommonUtils.saveToFile(
            App.app,
            fileData.element,
            loadCoroutine.fileName
        )
    }
}

package app.claims.freeform

import android.content.Intent
import app.claims.freeform.picker.ResourcePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.App

internal suspend fun FreeFormClaimsViewModel.unpackResource(intent: Intent) {
    updateState(ClaimsLoadingState)
    // Reading runs on Dispatchers.IO with a 15 × 1024 × 1024 byte cap. A null result throws, and
    // the loading state stays posted.
    val uriContent = withContext(Dispatchers.IO) {
        ResourcePicker.getResource(
            App.instance,
            intent,
            15728640, // 15 MiB
            FreeFormClaimsViewModel.ALLOWED_EXTENSIONS,
            null
        )
    } ?: throw IllegalStateException("Unpacked resource is null")
    // Stored in the retry callback as well as run at once, so the same unpacked content can be
    // uploaded again later.
    onRetryCallback = { attachResource(uriContent) }
    onRetryCallback?.invoke() ?: throw IllegalStateException("Unpacked resource is null")
}

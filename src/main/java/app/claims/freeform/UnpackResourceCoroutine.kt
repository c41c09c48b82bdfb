package app.claims.freeform

import android.content.Intent
import app.claims.data.ClaimsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.App

internal suspend fun FreeFormClaimsViewModel.unpackResource(intent: Intent) {
    postState(ClaimsLoadingState)
    // Reading runs on Dispatchers.IO with a 15 × 1024 × 1024 byte cap. A null result throws, and
    // the loading state stays posted.
    val uriContent = withContext(Dispatchers.IO) {
        ClaimsRepository.readResource(
            App.getInstance(),
            intent,
            15728640, // 15 MiB
            FreeFormClaimsViewModel.ALLOWED_EXTENSIONS,
            idGenerator
        )
    } ?: throw IllegalStateException("Unpacked resource is null")
    // Stored in uploadAction as well as run at once, so the same unpacked content can be invoked
    // again later.
    uploadAction = { onResourceUnpacked(uriContent) }
    uploadAction?.invoke() ?: throw IllegalStateException("Unpacked resource is null")
}

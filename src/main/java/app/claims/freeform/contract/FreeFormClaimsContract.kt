package app.claims.freeform.contract

import android.content.Intent
import android.net.Uri

/** What the file picker hands the claim form: the photo's uri, the permissions' answers and the picked file. */
interface FreeFormClaimsContract {
    fun setFileUri(fileUri: Uri?)
    fun onPermissionsResult(all: Set<String>, doNotAskAgain: Set<String>)
    fun onIntentReceived(intent: Intent)
}

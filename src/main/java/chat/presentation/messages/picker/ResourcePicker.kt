package chat.presentation.messages.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.photo.ResourceFile
import app.photo.util.getFileName
import chat.provider.permissions.ScreenSource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceFormatException
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceSizeException

/** Hears of the file the user picked, or why it could not be read. */
interface PickerCallback {
    fun onResourcePicked(file: ResourceFile)
    fun onResourceFailed(throwable: Throwable)
}

/** Where the picker reads the picked files. */
class PickerScope(val context: CoroutineContext)

/**
 * Lets the user pick a file once reading files is allowed: the system picker is started from
 * [fragment] under [requestCode], and the picked file is read (type and size checked) and handed
 * to [callback].
 */
class ResourcePicker(private val fragment: Fragment, private val requestCode: Int, private val callback: PickerCallback) {

    var pickedResource: Uri? = null
    var maxFileSize = Int.MAX_VALUE
    private var allowed: Set<String> = emptySet()
    lateinit var permissionManager: PermissionRequest
        private set
    val scope = PickerScope(SupervisorJob() + Dispatchers.Main)

    fun allowTypes(allowed: Set<String>) {
        this.allowed = allowed.map { it.lowercase() }.toSet()
    }

    fun setContext(permissionManager: ScreenSource) {
        this.permissionManager = PermissionRequest(permissionManager)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || uri == null) return
        pickedResource = uri
        CoroutineScope(scope.context).launch {
            runCatching { withContext(Dispatchers.IO) { read(uri) } }
                .onSuccess { pickedResource = null; callback.onResourcePicked(it) }
                .onFailure { callback.onResourceFailed(it) }
        }
    }

    private fun read(uri: Uri): ResourceFile {
        val context = fragment.requireContext()
        val name = getFileName(context, uri)
        if (allowed.isNotEmpty() && name.substringAfterLast('.', "").lowercase() !in allowed) throw ResourceFormatException(name)
        val content = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        if (content.size > maxFileSize) throw ResourceSizeException(name)
        return ResourceFile(uri.toString(), name, content)
    }

    private fun open() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(intent, requestCode)
    }

    /** Asks to read files, then opens the system picker. */
    inner class PermissionRequest(private val manager: ScreenSource) {
        fun requestPermission() = manager.run {
            checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ::open, {}, ::open)
            start()
        }
    }
}

package ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.filepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import app.claims.freeform.contract.FreeFormClaimsContract
import app.config.platform.permissions.runtime.PermissionAware
import app.config.platform.permissions.runtime.PermissionManager
import com.core.activity.result.ActivityResultListener
import com.core.activity.result.ActivitySessionContext
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.presentation.ChangePersonalDataViewModel

/** Lets the user pick an image or a PDF once reading files is allowed, and hands it to [onPicked]. */
class FilePicker(private val onPicked: (Intent?) -> Unit) : ActivityResultListener, PermissionAware {

    constructor(viewModel: ChangePersonalDataViewModel) : this(viewModel::addAttachment)

    constructor(viewModel: FreeFormClaimsContract) : this({ data -> data?.let(viewModel::onIntentReceived) })

    private var context: ActivitySessionContext? = null
    private var requestCode = 0
    private var permissions: PermissionManager? = null

    override fun attach(context: ActivitySessionContext, requestCode: Int) {
        this.context = context
        this.requestCode = requestCode
    }

    override fun setContext(permissionManager: PermissionManager) {
        permissions = permissionManager
    }

    fun pick() {
        permissions?.run {
            checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, ::open, {}, ::open)
            start()
        }
    }

    private fun open() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "application/pdf"))
        context?.startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) onPicked(data)
    }
}

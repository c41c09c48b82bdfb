/*
 * Turns a file into a FileProvider content URI under the app's authority and grants read access to
 * it, using the fragment's context.
 */
package app.chronology.details.flow

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.config.screen.ScreenBase
import app.ui.base.getFileProviderAuthority
import app.ui.base.grantReadPermission
import app.ui.util.runInContext
import java.io.File

class FragmentShareDelegate : ScreenBase<Fragment>(), FileSharer {

	fun shareFile(file: File) {
		fragment.runInContext { context ->
			val uri = FileProvider.getUriForFile(context, context.getFileProviderAuthority(), file)
			context.grantReadPermission(uri)
		}
	}
}

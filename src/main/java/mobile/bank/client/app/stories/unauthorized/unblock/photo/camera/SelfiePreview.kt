package mobile.bank.client.app.stories.unauthorized.unblock.photo.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.shadebutton.ShadeButton

class SelfiePreviewHolder(val content: ImageView, val apply: ButtonView, val retry: ShadeButton, val close: ImageView)

/** What the selfie's preview leads to. */
interface Router {
    fun confirm(picture: Uri)
    fun retake()
    fun close()
}

/** The preview's buttons: keep the picture and return it to the caller, take another, or give up. */
class FooterBinder(private val activity: FragmentActivity, private val navController: NavController) : Router {

    override fun confirm(picture: Uri) {
        activity.setResult(Activity.RESULT_OK, Intent().setData(picture))
        activity.finish()
    }

    override fun retake() {
        navController.popBackStack()
    }

    override fun close() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}

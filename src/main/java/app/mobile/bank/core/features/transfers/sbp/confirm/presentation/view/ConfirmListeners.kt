package app.mobile.bank.core.features.transfers.sbp.confirm.presentation.view

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.screen.sbp.phoneselector.StateEvent
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpConfirmScreen
import java.io.File

class BackClickListener(private val screen: SbpConfirmScreen) : () -> Unit {
    override fun invoke() {
        screen.findNavController().popBackStack()
    }
}

class ConfirmClickListener(private val screen: SbpConfirmScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.model.confirm()
}

/** After a failure the code is asked for again. */
class RepeatClickListener(private val screen: SbpConfirmScreen) : View.OnClickListener {
    override fun onClick(v: View?) = screen.model.confirm()
}

class StateObserver(private val screen: SbpConfirmScreen) : Observer<StateEvent> {
    override fun onChanged(value: StateEvent) = screen.handleState(value)
}

/** The recipient bank's downloaded logo, or [fallback] when there is none. */
class LogoTarget(view: ImageView, private val fallback: Drawable?) : CustomViewTarget<ImageView, File>(view) {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        BitmapFactory.decodeFile(resource.path)?.let { view.setImageBitmap(it) } ?: view.setImageDrawable(fallback)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) = view.setImageDrawable(fallback)

    override fun onResourceCleared(placeholder: Drawable?) = view.setImageDrawable(fallback)
}

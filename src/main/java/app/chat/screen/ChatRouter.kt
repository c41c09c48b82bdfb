package app.chat.screen

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import ru.teltarel.android.beta.R
import ru.teltarel.android.chat.client.model.Attachment
import ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.resource.PreviewScreen

/** The chat's ways out: back to where it was opened from, and a picture full screen. */
class ChatRouter {
    fun back(screen: Fragment) = NavHostFragment.findNavController(screen).popBackStack()

    /** Opens [attachment] in the preview, its thumbnail [image] moving into place. */
    fun openPreview(screen: Fragment, image: ImageView, attachment: Attachment) = NavHostFragment.findNavController(screen).navigate(
        R.id.preview_screen,
        PreviewScreen.createArguments(attachment.name, attachment.source, attachment.preview),
        null,
        PreviewScreen.createTransitionExtras(screen.requireActivity(), image, attachment.preview)
    )
}

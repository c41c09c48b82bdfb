package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view.resource

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.client.di.AppComponent
import app.download.AndroidDownloader
import chat.provider.ChatFileNames
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The preview's views: the root, its toolbar and the image. */
class PreviewViews(val containerView: View, val toolBar: NavigationToolBar, val source: ImageView)

/** Closes the preview. */
class PreviewNavigator(private val screen: PreviewScreen) {
    fun dismiss() = screen.dismiss()
}

/** The enter transition of the preview: held from [register] until the image is shown, then played. */
interface TransitionHelper {
    fun register(activity: Activity)
    fun attach(screen: PreviewScreen)
    fun unregister(activity: Activity)
}

/** The shared-element transition from the chat's thumbnail: it waits for the image. */
class SceneTransitionHelper : TransitionHelper {
    override fun register(activity: Activity) = activity.postponeEnterTransition()

    override fun attach(screen: PreviewScreen) = screen.loadPreviewImage()

    /** A screen closed before its image came does not keep the transition waiting. */
    override fun unregister(activity: Activity) = activity.startPostponedEnterTransition()
}

/** No transition: the image is just loaded. */
class NoTransitionHelper : TransitionHelper {
    override fun register(activity: Activity) = Unit

    override fun attach(screen: PreviewScreen) = screen.loadPreviewImage()

    override fun unregister(activity: Activity) = Unit
}

/** Shows the loaded image and plays the postponed enter transition. */
class PreviewImageTarget(view: ImageView) : BitmapImageViewTarget(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        (view.context as? Activity)?.startPostponedEnterTransition()
    }
}

/** Gives the preview its texts, downloader and navigator from the DI root. */
object PreviewScreenInjector {
    fun bindScreen(screen: PreviewScreen) {
        val component = screen.get<AppComponent>()
        screen.chatStrings = component.chatClient
        screen.stringProvider = component.stringResources
        screen.downloadManager = AndroidDownloader(
            screen, (component.chatClient as ChatFileNames).dictionary.downloadTitle
        )
        screen.navigator = PreviewNavigator(screen)
    }
}

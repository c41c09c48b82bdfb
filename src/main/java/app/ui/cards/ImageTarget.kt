package app.ui.cards

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.mapping.DrawableUtils
import app.page.AllElement
import app.splash.navigation.model.PageModel
import app.ui.utils.ViewUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.RequestManager
import java.io.File
import ru.teltarel.android.beta.R

/**
 * Target для загрузки и отображения изображений компонентов
 *
 * Конвертирует загруженный файл в Bitmap
 * для последующего отображения в ImageView
 */
class ImageTarget(
    private val context: Context,
    view: ImageView,
    targetView: View,
    private val errorView: ImageView,
    private val imageView: ImageView,
    item: AllElement,
    private val layout: ConstraintLayout,
    list: List<AllElement>,
    adapter: RequestManager,
    callback: ((String, String?, String?) -> Unit)?,
    handler: PageModel
) : CustomViewTarget<View, File>(targetView) {

    /**
     * Обработчик успешной загрузки файла
     *
     * Конвертирует файл в Bitmap и отображает в ImageView
     *
     * @param resource загруженный файл
     * @param transition эффект перехода (не используется)
     */
    override fun onResourceReady(
        resource: File,
        transition: Transition<in File>?
    ) {
        // toBitmap may return null. In that case imageView keeps whatever it already showed, and
        // only the message below is passed on.
        val bitmap: Bitmap? = ViewUtils.toBitmap(
            file = resource,
            context = context
        )
        if (bitmap == null) {
            timber.log.Timber.d("WOW Failed convert image")
        } else {
            // The software layer is set before the bitmap is assigned, so this view draws it
            // without hardware acceleration.
            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Обработчик неудачной загрузки файла
     *
     * Отображает иконку ошибки
     *
     * @param errorDrawable drawable ошибки (опционально)
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The error icon goes into errorView, not imageView. The errorDrawable argument is ignored
        // and ic_error_logo is always used.
        errorView.setImageDrawable(
            DrawableUtils.getDrawable(layout.context, R.drawable.ic_error_logo)
        )
    }

    /**
     * Placeholder callbacks do nothing, so the views keep their current content.
     */
    override fun onResourceCleared(placeholder: Drawable?) = Unit

    override fun onResourceLoading(placeholder: Drawable?) = Unit
}

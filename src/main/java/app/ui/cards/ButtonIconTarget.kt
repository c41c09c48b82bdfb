package app.ui.cards

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * Target для загрузки и отображения иконок кнопок
 *
 * Устанавливает загруженный Drawable
 * в качестве иконки на элемент ButtonView при успешной загрузке
 */
class ButtonIconTarget(
    private val button: ButtonView
) : CustomTarget<Any>() {

    /**
     * Обработчик успешной загрузки иконки
     *
     * Устанавливает загруженный Drawable как иконку на кнопку
     *
     * @param resource загруженный Drawable ресурс
     * @param transition эффект перехода (не используется)
     */
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // resource is typed Any but must be a Drawable. Otherwise ClassCastException is thrown and
        // the icon stays unchanged.
        button.setIconDrawable(resource as Drawable)
    }

    /**
     * Обработчик очистки ресурса
     *
     * @param placeholder placeholder Drawable (не используется)
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit
}

package app.tellarel

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.tellarel.TellaRelView

/**
 * Функция для поиска [ImageView] в левом верхнем углу карты
 */
internal class LeftTopImageViewFinder(private val tellaRelView: TellaRelView) : () -> ImageView {

    /**
     * The view is searched for on every call. A missing id throws rather than yielding null.
     */
    override fun invoke(): ImageView = tellaRelView.findViewById(ViewIds.leftTopImageViewId)
}

package app.tellarel

import android.view.View
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.tellarel.TellaRelView

/**
 * Функция для поиска [View], через которую отображается фон лицевой стороны карты
 */
internal class FrontViewFinder(private val tellaRelView: TellaRelView) : () -> View {

    /**
     * The view is searched for on every call. A missing id throws rather than yielding null.
     */
    override fun invoke(): View = tellaRelView.findViewById(ViewIds.frontViewId)
}

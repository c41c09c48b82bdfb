/*
 * Immutable description of one banner figure: type, style reference, codes, optional title,
 * elements, link and coordinate indexes.
 */
package app.billboard.model

import app.resources.CoordinateModel
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.FigureType

data class BannerFigure(
    val type: FigureType,
    val figureStyleId: String,
    val code: String,
    val auditCode: String,
    val title: String?,
    val elements: List<UIElement>,
    val link: LinkDescription,
    val indexes: List<CoordinateModel>
)

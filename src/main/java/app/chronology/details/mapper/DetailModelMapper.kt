package app.chronology.details.mapper

import app.cards.mapping.formatHistoryDayMonthYearTime
import app.cards.mapping.parseToMillis
import app.chronology.details.model.ActionTextModel
import app.chronology.details.model.AlertModel
import app.chronology.details.model.BonusModel
import app.chronology.details.model.ChronologyActionModel
import app.chronology.details.model.ChronologyDetailModel
import app.chronology.details.model.HeaderDetailModel
import app.chronology.details.model.InfoDetailModel
import app.chronology.details.model.InstrumentTypesModel
import app.chronology.details.model.SimpleTextModel
import app.chronology.details.model.TextModel
import app.chronology.model.ChronologyDetail
import app.data.filter.CardRepository
import app.history.domain.model.BonusType
import app.history.domain.model.ChronologyDirection
import app.ui.util.formatAmount
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyActionType
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.InstrumentType

/**
 * An operation's details as its screen shows them: the signed amount, the date, the card or
 * account on each side (a stored card as the card itself), the lines, bonus, notice and actions.
 */
class DetailModelMapper(private val cards: CardRepository) {

    fun toModel(detail: ChronologyDetail): ChronologyDetailModel {
        val sign = when (detail.direction) {
            ChronologyDirection.IN -> "+"
            ChronologyDirection.OUT -> "−"
            ChronologyDirection.INTERNAL -> ""
        }
        val header = HeaderDetailModel(
            detail.icon,
            detail.imageUrl,
            sign + formatAmount(detail.sum.abs(), detail.currency),
            formatHistoryDayMonthYearTime(parseToMillis(detail.date)),
            detail.name,
            detail.category,
            detail.direction,
            detail.hold
        )
        val instruments = detail.instrument?.let {
            InstrumentTypesModel(side(it.sourceId, it.sourceType), side(it.targetId, it.targetType))
        }
        return ChronologyDetailModel(
            header,
            detail.message,
            instruments,
            detail.info.map { InfoDetailModel(it.name, it.value) },
            detail.bonus?.let { BonusModel(it.type, bonusName(it.type), it.amount) },
            detail.alert?.let { AlertModel(it.type, it.text) },
            detail.action.map { ChronologyActionModel(actionName(it.id), it.id) }
        )
    }

    private fun side(id: String?, type: InstrumentType?): TextModel? {
        id ?: return null
        val card = if (type == InstrumentType.CARD) cards.findCard(id) else null
        return if (card != null) ActionTextModel(card.name, card) else SimpleTextModel(id)
    }

    private fun bonusName(type: BonusType) = when (type) {
        BonusType.CB -> "Кешбэк"
        BonusType.ICB -> "Повышенный кешбэк"
        BonusType.TM -> "Мили"
    }

    private fun actionName(type: ChronologyActionType) = when (type) {
        ChronologyActionType.CREATE_TEMPLATE -> "Создать шаблон"
        ChronologyActionType.REPEAT -> "Повторить"
        ChronologyActionType.SEND_RECEIPT -> "Квитанция"
    }
}

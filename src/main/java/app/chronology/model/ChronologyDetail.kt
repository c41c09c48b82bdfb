/*
 * Holds one chronology entry for display. DetailMapper fills it and defaults absent strings to
 * empty and a missing sum to zero.
 */
package app.chronology.model

import app.history.domain.model.ChronologyAlert
import app.history.domain.model.ChronologyBonus
import app.history.domain.model.ChronologyDirection
import java.math.BigDecimal

/**
 * DetailResultMapper also builds an all-empty instance with direction IN, which stands in for the
 * data on the error path.
 */
data class ChronologyDetail(
    val uid: String,
    val icon: String,
    val imageUrl: String?,
    val name: String,
    val category: String?,
    val date: String,
    val sum: BigDecimal,
    val currency: String,
    val postfixCurrency: String?,
    val hold: Boolean,
    val message: String?,
    val direction: ChronologyDirection,
    val instrument: Instrument?,
    val info: List<ChronologyInfo>,
    val bonus: ChronologyBonus?,
    val alert: ChronologyAlert?,
    val action: List<ChronologyAction>
)

package app.loyalty.bonus.model

/**
 * One step of the program's rules: the [factor] paid (such as "5 %") on a month's turnover of
 * [money], up to [bonus]; [active] marks the step the card's turnover reaches, [hidden] one shown
 * without its mark.
 */
data class LoyaltyRule(
    val factor: String,
    val money: String,
    val bonus: String?,
    val active: Boolean,
    val hidden: Boolean
)

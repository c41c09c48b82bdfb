package app.finance.products.ui.items

import ru.teltarel.mbdg.android.datasource.models.FinanceType

/** How alarming a product's state is, from a settled product to a closed one. */
enum class CreditLevel { DEFAULT, ACCENT, ATTENTION, ALARMING, BLOCKED, CLOSED }

/** The colour role of a text in a product row. */
enum class ItemStyle { DEFAULT, READ, ALARM, HINTS, HEADERS }

/** The type size of a text in a product row. */
enum class TextStyle { BODY1, BODY2 }

/** One text of a product row with its colour role and type size. */
data class ListItem(
    val text: String,
    val style: ItemStyle = ItemStyle.DEFAULT,
    val textStyle: TextStyle = TextStyle.BODY1
)

/**
 * A credit as a row: its name over the debt ([amount]), a status hint, the overdue amount as an
 * alarm and the next payment as a description.
 */
data class CreditCheck(
    val id: String,
    val name: String,
    val amount: ListItem,
    val hint: ListItem?,
    val alarm: ListItem?,
    val description: String?,
    val isDetailed: Boolean,
    val isAccountHidden: Boolean,
    val type: FinanceType
) {
    /** In debt: an overdue amount is shown, on the dark palette. */
    val isDebt: Boolean get() = alarm != null
    val isDark: Boolean get() = isDebt
    val header: String get() = name
    val topText: ListItem get() = amount
    val middle: ListItem? get() = hint
    val middleTail: ListItem? get() = alarm
    val bottom: String? get() = description

    /** A row on a product's own page is shown as the selected one. */
    fun isActive() = isDetailed

    fun financeType() = type
}

/** A deposit or savings account as a row: name, amount and the date or state under it. */
data class ActionItem(
    val id: String?,
    val title: String,
    val description: String,
    val footer: String?,
    val disabled: Boolean
) {
    val highlighted: Boolean get() = !disabled
    val middle: String get() = description
    val bottom: String? get() = footer

    fun top() = title
}

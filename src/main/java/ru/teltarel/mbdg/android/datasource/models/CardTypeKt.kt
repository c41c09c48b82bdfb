/*
 * Sets of card types for membership checks, none of which include NONE.
 */
package ru.teltarel.mbdg.android.datasource.models

import ru.teltarel.mbdg.android.datasource.models.CardType.*

val virtual = setOf(DIGITAL_DEBIT, DIGITAL_CREDIT)
val common = setOf(DEBIT, CREDIT)

/**
 * Union of common and virtual types.
 */
val paymentsCommon = setOf(DEBIT, DIGITAL_DEBIT, CREDIT, DIGITAL_CREDIT)

/*
 * Bonus kinds for BonusDto.type, matched by constant name; unmatched values become null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

/**
 * Типы бонусов
 */
enum class BonusType {
    TM, CB, ICB
}

/*
 * Single-entry table: only CardType.DEBIT maps to case 1, and every other CardType ordinal reads
 * the int array default of 0.
 */
package app.finance.mapper;

import ru.teltarel.mbdg.android.datasource.models.CardType;

public final class CardTypeMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType = new int[CardType.values().length];

    static {
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType[CardType.DEBIT.ordinal()] = 1;
    }
}

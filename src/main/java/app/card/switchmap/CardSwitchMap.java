/*
 * Builds lookup tables that turn a CardType, FinanceType or CardStatus constant into a small
 * branch number by indexing an int array with the constant's ordinal. Each table is sized by its
 * enum's values().length, so every ordinal is a valid index, and any constant not listed keeps the
 * array default of 0. All tables are filled once, in the static initializer, when the class is
 * first used. Several tables cover the same enum with different numbering, so a number means
 * something only within its own table.
 */
package app.card.switchmap;

import ru.teltarel.mbdg.android.datasource.models.CardStatus;
import ru.teltarel.mbdg.android.datasource.models.CardType;
import ru.teltarel.mbdg.android.datasource.models.FinanceType;

/**
 * Таблицы соответствия значений [CardType], [FinanceType] и [CardStatus] веткам switch.
 */
public final class CardSwitchMap {
    /**
     * This array is created in its declaration, which runs before the static block, so the first
     * two writes in that block find it already allocated. The other fields are blank finals that
     * the block must assign exactly once.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType = new int[CardType.values().length];
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$;

    static {
        // DEBIT reads 1 and DIGITAL_DEBIT reads 2; any other CardType constant reads 0 from this
        // table.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType[CardType.DEBIT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType[CardType.DIGITAL_DEBIT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType = new int[FinanceType.values().length];
        // Only CURRENT is mapped here, so any other FinanceType reads 0, while the next
        // FinanceType table numbers four constants from 1 to 4.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType[FinanceType.CURRENT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$ = new int[CardType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$[CardType.DEBIT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$[CardType.DIGITAL_DEBIT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$ = new int[FinanceType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.CURRENT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.ACCOUNT_OVERDRAFT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.ACCOUNT_CREDIT_CARD.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$FinanceType$[FinanceType.ACCOUNT_NEW_CREDIT_CARD.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus = new int[CardStatus.values().length];
        // Six CardStatus constants are numbered 1 to 6 in the order these lines list them, not in
        // ordinal order.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.CLOSED.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.NOT_ACTIVE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.IN_PRODUCTION.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.IN_DEPARTMENT.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.BLOCKED_BY_USER.ordinal()] = 5;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.BLOCKED_BY_BANK.ordinal()] = 6;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$ = new int[CardStatus.values().length];
        // Here NOT_ACTIVE gets 1, though the table above gave it 2, so a value read from one
        // CardStatus table cannot be compared with one from another.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$[CardStatus.NOT_ACTIVE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$[CardStatus.IN_PRODUCTION.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$[CardStatus.IN_DEPARTMENT.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$ = new int[CardStatus.values().length];
        // IN_DEPARTMENT is listed first, so it reads 1 and NOT_ACTIVE reads 2; IN_PRODUCTION,
        // mapped in the tables above and below, reads 0 here.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$[CardStatus.IN_DEPARTMENT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$[CardStatus.NOT_ACTIVE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$ = new int[CardStatus.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$[CardStatus.NOT_ACTIVE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$[CardStatus.IN_DEPARTMENT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$[CardStatus.IN_PRODUCTION.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$ = new int[CardStatus.values().length];
        // Worked lookup: indexing with BLOCKED_BY_USER.ordinal() returns 3, CLOSED.ordinal()
        // returns 1, and NOT_ACTIVE.ordinal() returns 0 because NOT_ACTIVE is never written into
        // this table.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$[CardStatus.CLOSED.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$[CardStatus.BLOCKED_BY_BANK.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$[CardStatus.BLOCKED_BY_USER.ordinal()] = 3;
    }
}

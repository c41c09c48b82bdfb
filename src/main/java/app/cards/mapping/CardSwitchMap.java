/*
 * Builds lookup tables that turn a constant of CardStyle, CardType, CardStatus or PaymentSystem
 * into a small integer case number, indexed by the constant's ordinal(). A caller reads
 * table[value.ordinal()] and branches on the result. Any constant a table does not list reads back
 * as 0, which matches no listed case and so falls to the caller's default path. All tables are
 * filled once when the class is initialized and are then shared read-only state. A table must be
 * used with the enum its length was taken from.
 */
package app.cards.mapping;

import app.finance.products.ui.style.CardStyle;
import ru.teltarel.mbdg.android.datasource.models.CardStatus;
import ru.teltarel.mbdg.android.datasource.models.CardType;
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem;

/**
 * Ordinal lookup tables for switches over card styles, card types, card statuses and payment systems.
 */
public final class CardSwitchMap
{
    /**
     * This is the only table sized in its declaration. The field initializer runs in textual order
     * before the static block below, so it already has its length when the block writes into it. A
     * table's length is values().length of its enum at class initialization, so adding an enum
     * constant cannot push an index past the end. The new constant just reads as 0.
     */
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle = new int[CardStyle.values().length];
    /**
     * These fields are final but get their arrays only in the static block. Each one must be
     * assigned there exactly once, or the class will not compile. The arrays stay mutable through
     * the public reference, so every holder of one sees any write to it.
     */
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$;
    /**
     * Tables keyed by CardType, CardStatus and PaymentSystem are interleaved with the CardStyle
     * ones, and each is created from its own enum's values().length. Reading one with another
     * enum's ordinal would return an unrelated case number or go out of bounds.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$$;

    /**
     * Runs once, on first use of the class, before any table can be read. A caller that passes a
     * null enum value fails on ordinal() before a table is reached, not inside this class.
     */
    static
    {
        // Five CardStyle constants are listed with cases 1 to 5. If CardStyle has more constants,
        // those read as 0. For example, CREDIT gives table[CREDIT.ordinal()] = 2, so the caller
        // takes its second case.
        $SwitchMap$app$cards$ui$card$model$CardStyle[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        // Same five-entry mapping as the table above, held in a separate array. A change to one of
        // these tables does not affect the others.
        $SwitchMap$app$cards$ui$card$model$CardStyle$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$ = new int[CardStyle.values().length];
        // Only the two digital styles get cases here. DIGITAL_CREDIT reads 1 and DIGITAL_DEBIT
        // reads 2, while BLOCKED, CREDIT and DEBIT read 0 and reach the caller's default branch.
        $SwitchMap$app$cards$ui$card$model$CardStyle$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 2;
        // Tables from here through the one filled just before the CardType block repeat the
        // five-style order: BLOCKED 1, CREDIT 2, DEBIT 3, DIGITAL_CREDIT 4, DIGITAL_DEBIT 5.
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        // Four CardType constants are numbered. Their order here, DEBIT before CREDIT, differs
        // from the CardStyle tables, so equal numbers in the two families do not mean the same
        // kind of card.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType = new int[CardType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType[CardType.DEBIT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType[CardType.CREDIT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType[CardType.DIGITAL_DEBIT.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType[CardType.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus = new int[CardStatus.values().length];
        // Nine CardStatus constants get cases 1 to 9 in the order listed. Case numbers follow this
        // list, not the enum's declaration order, so MONTH_BEFORE_EXPIRE reads 2 whatever its
        // ordinal is.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.ACTIVE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.MONTH_BEFORE_EXPIRE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.NOT_ACTIVE.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.IN_DEPARTMENT.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.IN_PRODUCTION.ordinal()] = 5;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.BLOCKED_BY_USER.ordinal()] = 6;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.BLOCKED_BY_BANK.ordinal()] = 7;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.CLOSED.ordinal()] = 8;
        // UNKNOWN has its own case, 9, here. It is not left at 0, so a caller can tell it apart
        // from a status missing from this table.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus[CardStatus.UNKNOWN.ordinal()] = 9;
        // Holds the same four CardType cases as the earlier CardType table, in a separate array.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$ = new int[CardType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$[CardType.DEBIT.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$[CardType.CREDIT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$[CardType.DIGITAL_DEBIT.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardType$[CardType.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$ = new int[CardStyle.values().length];
        // Only DEBIT (1) and CREDIT (2) are numbered. BLOCKED and both digital styles read 0 and
        // take the caller's default.
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$[CardStyle.DEBIT.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$ = new int[CardStyle.values().length];
        // A single entry: BLOCKED reads 1 and every other style reads 0. The effect is a two-way
        // test of BLOCKED against everything else.
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem = new int[PaymentSystem.values().length];
        // Three payment systems are numbered 1 to 3. Any other PaymentSystem constant reads 0.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem[PaymentSystem.Visa.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem[PaymentSystem.MasterCard.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem[PaymentSystem.Mir.ordinal()] = 3;
        // Same three PaymentSystem cases as the previous table, in its own array.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem$ = new int[PaymentSystem.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem$[PaymentSystem.Visa.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem$[PaymentSystem.MasterCard.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$PaymentSystem$[PaymentSystem.Mir.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$ = new int[CardStatus.values().length];
        // Three statuses get cases: IN_PRODUCTION 1, IN_DEPARTMENT 2, NOT_ACTIVE 3. ACTIVE, the
        // blocked statuses, CLOSED and UNKNOWN read 0, so a caller branching on this table treats
        // them all alike through its default.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$[CardStatus.IN_PRODUCTION.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$[CardStatus.IN_DEPARTMENT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$[CardStatus.NOT_ACTIVE.ordinal()] = 3;
        // Same three-status mapping as the table above. The later CardStatus$$$$ and
        // CardStatus$$$$$ tables also repeat it.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$ = new int[CardStatus.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$[CardStatus.IN_PRODUCTION.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$[CardStatus.IN_DEPARTMENT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$[CardStatus.NOT_ACTIVE.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$ = new int[CardStatus.values().length];
        // Only the two blocked statuses get cases. BLOCKED_BY_BANK reads 1 and BLOCKED_BY_USER
        // reads 2, which is the reverse of their order in the nine-status table, where
        // BLOCKED_BY_USER came first.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$[CardStatus.BLOCKED_BY_BANK.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$[CardStatus.BLOCKED_BY_USER.ordinal()] = 2;
        // Three styles are numbered: DEBIT 1, CREDIT 2, BLOCKED 3. The digital styles read 0 here,
        // so a caller reaches its default for them rather than a card-specific case.
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$[CardStyle.DEBIT.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$[CardStyle.BLOCKED.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$ = new int[CardStatus.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$[CardStatus.IN_PRODUCTION.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$[CardStatus.IN_DEPARTMENT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$[CardStatus.NOT_ACTIVE.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$ = new int[CardStatus.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$[CardStatus.IN_PRODUCTION.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$[CardStatus.IN_DEPARTMENT.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$[CardStatus.NOT_ACTIVE.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$$ = new int[CardStatus.values().length];
        // Repeats the blocked-status pair from CardStatus$$$, with bank 1 and user 2, in a
        // separate array.
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$$[CardStatus.BLOCKED_BY_BANK.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$datasource$models$CardStatus$$$$$$[CardStatus.BLOCKED_BY_USER.ordinal()] = 2;
        // Same DEBIT, CREDIT, BLOCKED numbering as CardStyle$$$$$$$$$$$. The digital styles again
        // read 0.
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$ = new int[CardStyle.values().length];
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$[CardStyle.DEBIT.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$[CardStyle.BLOCKED.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$ = new int[CardStyle.values().length];
        // All five styles are listed, but CREDIT takes case 1 and DEBIT case 2, swapped from the
        // other five-entry tables. A caller must use this exact table for its own case numbers to
        // line up.
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$[CardStyle.CREDIT.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$[CardStyle.DEBIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$[CardStyle.BLOCKED.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$$ = new int[CardStyle.values().length];
        // Last table, back to the five-style order with BLOCKED first. Once this line finishes,
        // every field is assigned and the class is ready for use.
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$$[CardStyle.BLOCKED.ordinal()] = 1;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$$[CardStyle.CREDIT.ordinal()] = 2;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$$[CardStyle.DEBIT.ordinal()] = 3;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$$[CardStyle.DIGITAL_CREDIT.ordinal()] = 4;
        $SwitchMap$app$cards$ui$card$model$CardStyle$$$$$$$$$$$$$$[CardStyle.DIGITAL_DEBIT.ordinal()] = 5;
    }
}

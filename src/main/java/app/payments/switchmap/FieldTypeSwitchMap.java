/*
 * Holds seven int tables, each indexed by a FieldType ordinal and filled once when the class
 * initializes, so a FieldType can be turned into a small case number and branched on. Each table
 * lists only the constants it needs and numbers them from 1 in its own order. Any constant left
 * out keeps Java's default 0, which matches none of those numbers. The tables are independent, so
 * one constant can carry different numbers in different tables.
 */
package app.payments.switchmap;

import app.payment.domain.FieldType;

/**
 * Switch tables mapping {@link FieldType} ordinals to case labels.
 */
public final class FieldTypeSwitchMap {
    /**
     * Sized from FieldType.values() rather than a fixed count, so every current ordinal is a valid
     * index. Only LIST is set here (to 1), and every other constant reads 0.
     */
    public static final int[] $SwitchMap$app$fields$model$FieldType = new int[FieldType.values().length];
    public static final int[] $SwitchMap$app$fields$model$FieldType$;
    public static final int[] $SwitchMap$app$fields$model$FieldType$$;
    public static final int[] $SwitchMap$app$fields$model$FieldType$$$;
    public static final int[] $SwitchMap$app$fields$model$FieldType$$$$;
    public static final int[] $SwitchMap$app$fields$model$FieldType$$$$$;
    public static final int[] $SwitchMap$app$fields$model$FieldType$$$$$$;

    static {
        $SwitchMap$app$fields$model$FieldType[FieldType.LIST.ordinal()] = 1;
        // Each later table is allocated just before its entries are written, because the element
        // writes need the array to exist and each final field may be assigned only once in this
        // block.
        $SwitchMap$app$fields$model$FieldType$ = new int[FieldType.values().length];
        $SwitchMap$app$fields$model$FieldType$[FieldType.MONEY.ordinal()] = 1;
        $SwitchMap$app$fields$model$FieldType$[FieldType.TEXT.ordinal()] = 2;
        $SwitchMap$app$fields$model$FieldType$[FieldType.NUMBER.ordinal()] = 3;
        $SwitchMap$app$fields$model$FieldType$[FieldType.DATE.ordinal()] = 4;
        $SwitchMap$app$fields$model$FieldType$[FieldType.MULTILINE.ordinal()] = 5;
        $SwitchMap$app$fields$model$FieldType$$ = new int[FieldType.values().length];
        $SwitchMap$app$fields$model$FieldType$$[FieldType.LIST.ordinal()] = 1;
        $SwitchMap$app$fields$model$FieldType$$[FieldType.LINK.ordinal()] = 2;
        $SwitchMap$app$fields$model$FieldType$$[FieldType.PHONE.ordinal()] = 3;
        // Example: MONEY yields 4 in this table, 1 in the table above and 6 in the two tables
        // below, so the number depends entirely on which table is read.
        $SwitchMap$app$fields$model$FieldType$$[FieldType.MONEY.ordinal()] = 4;
        $SwitchMap$app$fields$model$FieldType$$[FieldType.DESCRIPTION.ordinal()] = 5;
        $SwitchMap$app$fields$model$FieldType$$$ = new int[FieldType.values().length];
        $SwitchMap$app$fields$model$FieldType$$$[FieldType.LIST.ordinal()] = 1;
        $SwitchMap$app$fields$model$FieldType$$$$ = new int[FieldType.values().length];
        $SwitchMap$app$fields$model$FieldType$$$$[FieldType.TEXT.ordinal()] = 1;
        $SwitchMap$app$fields$model$FieldType$$$$[FieldType.NUMBER.ordinal()] = 2;
        $SwitchMap$app$fields$model$FieldType$$$$[FieldType.DATE.ordinal()] = 3;
        $SwitchMap$app$fields$model$FieldType$$$$[FieldType.MULTILINE.ordinal()] = 4;
        $SwitchMap$app$fields$model$FieldType$$$$[FieldType.PHONE.ordinal()] = 5;
        $SwitchMap$app$fields$model$FieldType$$$$[FieldType.MONEY.ordinal()] = 6;
        // Has the same six entries with the same numbers as the table before it, but it is a
        // separate array, so a write to one does not show in the other.
        $SwitchMap$app$fields$model$FieldType$$$$$ = new int[FieldType.values().length];
        $SwitchMap$app$fields$model$FieldType$$$$$[FieldType.TEXT.ordinal()] = 1;
        $SwitchMap$app$fields$model$FieldType$$$$$[FieldType.NUMBER.ordinal()] = 2;
        $SwitchMap$app$fields$model$FieldType$$$$$[FieldType.DATE.ordinal()] = 3;
        $SwitchMap$app$fields$model$FieldType$$$$$[FieldType.MULTILINE.ordinal()] = 4;
        $SwitchMap$app$fields$model$FieldType$$$$$[FieldType.PHONE.ordinal()] = 5;
        $SwitchMap$app$fields$model$FieldType$$$$$[FieldType.MONEY.ordinal()] = 6;
        // Only PHONE maps to 1 here, so a lookup for LIST, for example, returns 0.
        $SwitchMap$app$fields$model$FieldType$$$$$$ = new int[FieldType.values().length];
        $SwitchMap$app$fields$model$FieldType$$$$$$[FieldType.PHONE.ordinal()] = 1;
    }

}

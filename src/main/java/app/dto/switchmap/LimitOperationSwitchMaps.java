/*
 * Holds lookup tables that turn a LimitType or OperationType constant into a small case number.
 * Each array has one slot per enum constant, indexed by ordinal(). The static block fills chosen
 * slots with 1, 2 or 3, and every other slot stays 0, so a value that reads 0 matches no numbered
 * case. All tables are built once, when the class is initialized, so they follow the enum order in
 * that run. The six LimitType tables mark only DAILY as 1, and the three OperationType tables
 * number one or three transfer types.
 */
package app.dto.switchmap;

import ru.teltarel.mbdg.android.client_sdk.dto.LimitType;
import ru.teltarel.mbdg.android.client_sdk.dto.OperationType;

/**
 * Ordinal lookup tables for switch statements over {@link LimitType} and {@link OperationType}.
 */
public final class LimitOperationSwitchMaps {
    /**
     * Sized from values().length, so a constant added to LimitType still gets a slot, reading 0
     * until it is numbered below. This inline initializer runs before the static block, so the
     * block can write into the array straight away.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType = new int[LimitType.values().length];
    /**
     * Blank final: the static block must assign it exactly once, and before any write into it, or
     * the class does not compile.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$$$;
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$$;

    static {
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType[LimitType.DAILY.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$ = new int[LimitType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$[LimitType.DAILY.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType = new int[OperationType.values().length];
        // OTHER_BANK_TRANSFER is the only constant numbered in this table. P2P_FROM_ANOTHERS_CARD
        // and TELTAREL_CUSTOMER_TRANSFER therefore read 0 here.
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType[OperationType.OTHER_BANK_TRANSFER.ordinal()] = 1;
        // Unlike the first OperationType table, this one also numbers P2P_FROM_ANOTHERS_CARD (2)
        // and TELTAREL_CUSTOMER_TRANSFER (3). A switch reading it can tell three types apart.
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$ = new int[OperationType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$[OperationType.OTHER_BANK_TRANSFER.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$[OperationType.P2P_FROM_ANOTHERS_CARD.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$[OperationType.TELTAREL_CUSTOMER_TRANSFER.ordinal()] = 3;
        // This table and the three LimitType tables after it repeat the DAILY-only mapping. Each
        // is its own array, so one can change without touching the others.
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$ = new int[LimitType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$[LimitType.DAILY.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$ = new int[LimitType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$[LimitType.DAILY.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$$ = new int[LimitType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$$[LimitType.DAILY.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$$$ = new int[LimitType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$LimitType$$$$$[LimitType.DAILY.ordinal()] = 1;
        // Same numbering as the second OperationType table, but a separate array, so writing into
        // one leaves the other unchanged.
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$$ = new int[OperationType.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$$[OperationType.OTHER_BANK_TRANSFER.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$$[OperationType.P2P_FROM_ANOTHERS_CARD.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$OperationType$$[OperationType.TELTAREL_CUSTOMER_TRANSFER.ordinal()] = 3;
    }
}

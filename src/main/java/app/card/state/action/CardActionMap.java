/*
 * Keeps two StatusCard lookup tables with identical contents, BLOCK to 1 and UNBLOCK to 2; every
 * other status, CLOSE included, reads 0 from both tables.
 */
package app.card.state.action;

import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard;

public final class CardActionMap {
    // Maps enum ordinals to switch case indices; one table per switch.
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard = new int[StatusCard.values().length];
    /**
     * Blank final assigned in the static block only after the first table is filled; it gets its
     * own array, so writes to one table never show up in the other.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard$;

    static {
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard[StatusCard.BLOCK.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard[StatusCard.UNBLOCK.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard$ = new int[StatusCard.values().length];
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard$[StatusCard.BLOCK.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard$[StatusCard.UNBLOCK.ordinal()] = 2;
    }
}

/*
 * Turns each StatusCard constant into a case number through its ordinal: CLOSE is 1, BLOCK 2,
 * UNBLOCK 3, and any other status reads the int array default 0 from the table.
 */
package app.card.state;

import ru.teltarel.mbdg.android.client_sdk.dto.card.StatusCard;

public final class CardStateMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard = new int[StatusCard.values().length];

    static {
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard[StatusCard.CLOSE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard[StatusCard.BLOCK.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$card$StatusCard[StatusCard.UNBLOCK.ordinal()] = 3;
    }
}

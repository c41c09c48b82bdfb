/*
 * Maps each ElementTypeDto constant, through its ordinal, to a case number from TITLE 1 to
 * SPLITTER 5, filled once in the static initializer.
 */
package app.catalog.mapper;

import ru.teltarel.mbdg.android.client_sdk.dto.catalog.ElementTypeDto;

/**
 * Ordinal lookup table for switches over {@link ElementTypeDto}
 */
public final class ElementTypeSwitchMap {
    /**
     * Holds one slot per constant; for example SUBTITLE's slot holds 2, and any constant not set
     * below reads 0.
     */
    public static final int[] $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$catalog$ElementTypeDto = new int[ElementTypeDto.values().length];

    static {
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$catalog$ElementTypeDto[ElementTypeDto.TITLE.ordinal()] = 1;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$catalog$ElementTypeDto[ElementTypeDto.SUBTITLE.ordinal()] = 2;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$catalog$ElementTypeDto[ElementTypeDto.IMAGE.ordinal()] = 3;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$catalog$ElementTypeDto[ElementTypeDto.BUTTON.ordinal()] = 4;
        $SwitchMap$ru$teltarel$mbdg$android$client_sdk$dto$catalog$ElementTypeDto[ElementTypeDto.SPLITTER.ordinal()] = 5;
    }
}

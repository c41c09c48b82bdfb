/*
 * Holds two separate BrandType lookup tables with the same contents, MIR to 1 and VISA_MASTERCARD
 * to 2, each filled in the static block; any other BrandType reads 0 from either table.
 */
package app.card.brand;

import app.bank.mobile.android.presentation.feature.catalog.card.domain.model.BrandType;

public final class BrandMap {
    // Maps enum ordinals to switch case indices; one table per switch.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$domain$model$BrandType = new int[BrandType.values().length];
    /**
     * Left unassigned here and given its own array inside the static block, so both tables are
     * filled before any code can read the class's fields and the two share no array.
     */
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$domain$model$BrandType$;

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$domain$model$BrandType[BrandType.MIR.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$domain$model$BrandType[BrandType.VISA_MASTERCARD.ordinal()] = 2;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$domain$model$BrandType$ = new int[BrandType.values().length];
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$domain$model$BrandType$[BrandType.MIR.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$card$domain$model$BrandType$[BrandType.VISA_MASTERCARD.ordinal()] = 2;
    }
}

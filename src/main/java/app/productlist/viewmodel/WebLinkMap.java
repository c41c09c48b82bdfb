/*
 * Maps each LinkType ordinal to a case number: INTERNAL_WEB 1, AUTH_EXTERNAL_WEB 2, EXTERNAL_WEB
 * 3, APPLICATION_ACTION 4; any other LinkType constant reads 0.
 */
package app.productlist.viewmodel;

import app.catalog.model.LinkType;

public final class WebLinkMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType = new int[LinkType.values().length];

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[LinkType.INTERNAL_WEB.ordinal()] = 1;
        // AUTH_EXTERNAL_WEB comes before EXTERNAL_WEB here, the reverse of WebModeMap, so case
        // numbers taken from one table must not be used with the other.
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[LinkType.AUTH_EXTERNAL_WEB.ordinal()] = 2;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[LinkType.EXTERNAL_WEB.ordinal()] = 3;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[LinkType.APPLICATION_ACTION.ordinal()] = 4;
    }
}

/*
 * Maps each LinkType constant's ordinal to a case number: INTERNAL_WEB 1, EXTERNAL_WEB 2,
 * AUTH_EXTERNAL_WEB 3, APPLICATION_ACTION 4, and 0 for any other LinkType.
 */
package app.catalog.banner.viewmodel;

import app.catalog.model.LinkType;

public final class WebModeMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType = new int[LinkType.values().length];

    static {
        // These numbers differ from the LinkType table in WebLinkMap, where EXTERNAL_WEB is 3;
        // each table's numbers only mean something to the code that reads that table.
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[LinkType.INTERNAL_WEB.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[LinkType.EXTERNAL_WEB.ordinal()] = 2;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[LinkType.AUTH_EXTERNAL_WEB.ordinal()] = 3;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[LinkType.APPLICATION_ACTION.ordinal()] = 4;
    }
}

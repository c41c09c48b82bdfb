package app.catalog.banner.viewmodel;

import app.bank.mobile.android.presentation.feature.catalog.web.domain.model.ActionType;

/**
 * Values 1 to 4 follow this switch's case order, not the enum's order. Any ActionType left
 * unlisted reads 0, which means default.
 */
public final class WebModeMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType = new int[ActionType.values().length];

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[ActionType.INTERNAL_WEB.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[ActionType.EXTERNAL_WEB.ordinal()] = 2;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[ActionType.AUTH_EXTERNAL_WEB.ordinal()] = 3;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$web$domain$model$ActionType[ActionType.APPLICATION_ACTION.ordinal()] = 4;
    }
}

package app.catalog.banner.ui;

import app.bank.mobile.android.presentation.feature.catalog.banner.domain.model.BlockType;

/**
 * The table is filled by ordinal when the class loads, so reordering BlockType constants is
 * harmless. A constant added later stays 0 and falls to the switch default.
 */
public final class BlockTypeMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType = new int[BlockType.values().length];

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[BlockType.TITLE.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[BlockType.SUBTITLE.ordinal()] = 2;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[BlockType.BUTTON.ordinal()] = 3;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[BlockType.IMAGE.ordinal()] = 4;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[BlockType.SPLITTER.ordinal()] = 5;
    }
}

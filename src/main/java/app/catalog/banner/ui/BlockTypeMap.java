package app.catalog.banner.ui;

import app.alignment.mapping.ElementType2;

/**
 * The table is filled by ordinal when the class loads, so reordering BlockType constants is
 * harmless. A constant added later stays 0 and falls to the switch default.
 */
public final class BlockTypeMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType = new int[ElementType2.values().length];

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType2.TITLE.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType2.SUBTITLE.ordinal()] = 2;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType2.BUTTON.ordinal()] = 3;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType2.IMAGE.ordinal()] = 4;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType2.SPLITTER.ordinal()] = 5;
    }
}

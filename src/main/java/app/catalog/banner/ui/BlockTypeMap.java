/*
 * Gives each ElementType constant a case number through its ordinal, in the order TITLE 1,
 * SUBTITLE 2, BUTTON 3, IMAGE 4, SPLITTER 5; constants outside these five read 0.
 */
package app.catalog.banner.ui;

import app.alignment.mapping.ElementType;

public final class BlockTypeMap {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType = new int[ElementType.values().length];

    static {
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType.TITLE.ordinal()] = 1;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType.SUBTITLE.ordinal()] = 2;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType.BUTTON.ordinal()] = 3;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType.IMAGE.ordinal()] = 4;
        $SwitchMap$app$bank$mobile$android$presentation$feature$catalog$banner$domain$model$BlockType[ElementType.SPLITTER.ordinal()] = 5;
    }
}

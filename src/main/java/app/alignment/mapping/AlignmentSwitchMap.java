/*
 * Holds two tables, indexed by ordinal, that turn each Alignment constant into a case number from
 * LEFT 1 to CENTER 5. The static initializer fills both tables the same way when the class first
 * loads, so either table gives the same number.
 */
package app.alignment.mapping;

import app.billboard.model.Alignment;

/**
 * Ordinal lookup tables for switches over {@link Alignment}
 */
public final class AlignmentSwitchMap {
    /**
     * Sized from values() so every ordinal is a valid index; a constant not assigned below keeps
     * the default 0.
     */
    public static final int[] $SwitchMap$app$alignment$Alignment = new int[Alignment.values().length];
    public static final int[] $SwitchMap$app$alignment$Alignment$;

    static {
        $SwitchMap$app$alignment$Alignment[Alignment.LEFT.ordinal()] = 1;
        $SwitchMap$app$alignment$Alignment[Alignment.TOP.ordinal()] = 2;
        $SwitchMap$app$alignment$Alignment[Alignment.RIGHT.ordinal()] = 3;
        $SwitchMap$app$alignment$Alignment[Alignment.BOTTOM.ordinal()] = 4;
        $SwitchMap$app$alignment$Alignment[Alignment.CENTER.ordinal()] = 5;
        $SwitchMap$app$alignment$Alignment$ = new int[Alignment.values().length];
        $SwitchMap$app$alignment$Alignment$[Alignment.LEFT.ordinal()] = 1;
        $SwitchMap$app$alignment$Alignment$[Alignment.TOP.ordinal()] = 2;
        $SwitchMap$app$alignment$Alignment$[Alignment.RIGHT.ordinal()] = 3;
        $SwitchMap$app$alignment$Alignment$[Alignment.BOTTOM.ordinal()] = 4;
        $SwitchMap$app$alignment$Alignment$[Alignment.CENTER.ordinal()] = 5;
    }
}

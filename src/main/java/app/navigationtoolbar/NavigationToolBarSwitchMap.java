/*
 * Maps each NavigationToolBar.ActionType to a small case number through two int tables indexed by
 * ordinal. Both tables are filled once in the static initializer. A switch reads
 * table[type.ordinal()] and branches on the result. Int arrays start zero-filled, so any constant
 * not written here reads 0 and goes to the default branch.
 */
package app.navigationtoolbar;

import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar;

// Ordinal lookup tables for switches over NavigationToolBar.ActionType.
public final class NavigationToolBarSwitchMap {
	public static final int[] $SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType = new int[NavigationToolBar.ActionType.values().length];
	/**
	 * Blank final, so it must be assigned exactly once in the static block. Unlike the first
	 * table, it also gives UNSPECIFIED a number.
	 */
	public static final int[] $SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType$;

	static {
		// UNSPECIFIED gets no entry in this table and keeps 0.
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType[NavigationToolBar.ActionType.MENU.ordinal()] = 1;
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType[NavigationToolBar.ActionType.BUTTON.ordinal()] = 2;
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType[NavigationToolBar.ActionType.COUNTER.ordinal()] = 3;
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType[NavigationToolBar.ActionType.COMPOUND_COUNTER.ordinal()] = 4;
		// Sized from values().length, so every ordinal is in range. UNSPECIFIED takes 1, which
		// pushes MENU through COMPOUND_COUNTER up to 2..5.
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType$ = new int[NavigationToolBar.ActionType.values().length];
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType$[NavigationToolBar.ActionType.UNSPECIFIED.ordinal()] = 1;
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType$[NavigationToolBar.ActionType.MENU.ordinal()] = 2;
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType$[NavigationToolBar.ActionType.BUTTON.ordinal()] = 3;
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType$[NavigationToolBar.ActionType.COUNTER.ordinal()] = 4;
		$SwitchMap$ru$teltarel$mbdg$rbmk$components$navigationtoolbar$NavigationToolBar$ActionType$[NavigationToolBar.ActionType.COMPOUND_COUNTER.ordinal()] = 5;
	}
}

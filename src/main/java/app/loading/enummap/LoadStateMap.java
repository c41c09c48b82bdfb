/*
 * Holds two tables with identical contents that map each of five LoadState constants to case
 * numbers 1 to 5 by ordinal, filled once in the static block when the class is first initialized.
 */
package app.loading.enummap;

// Ordinal lookup tables for switches over LoadState.
public final class LoadStateMap
{



	public static final int[] $SwitchMap$app$loading$enummap$LoadState = new int[LoadState.values().length];
	/**
	 * Assigned in the static block rather than here; the first table's initializer has already run
	 * by then, because static initializers execute in textual order.
	 */
	public static final int[] $SwitchMap$app$loading$enummap$LoadState$;



	static
	{
		$SwitchMap$app$loading$enummap$LoadState[LoadState.PAGE_LOADING.ordinal()] = 1;
		$SwitchMap$app$loading$enummap$LoadState[LoadState.INITIAL_LOADING.ordinal()] = 2;
		$SwitchMap$app$loading$enummap$LoadState[LoadState.LOADED.ordinal()] = 3;
		$SwitchMap$app$loading$enummap$LoadState[LoadState.NO_INTERNET.ordinal()] = 4;
		$SwitchMap$app$loading$enummap$LoadState[LoadState.EMPTY.ordinal()] = 5;
		$SwitchMap$app$loading$enummap$LoadState$ = new int[LoadState.values().length];
		$SwitchMap$app$loading$enummap$LoadState$[LoadState.PAGE_LOADING.ordinal()] = 1;
		$SwitchMap$app$loading$enummap$LoadState$[LoadState.INITIAL_LOADING.ordinal()] = 2;
		$SwitchMap$app$loading$enummap$LoadState$[LoadState.LOADED.ordinal()] = 3;
		$SwitchMap$app$loading$enummap$LoadState$[LoadState.NO_INTERNET.ordinal()] = 4;
		$SwitchMap$app$loading$enummap$LoadState$[LoadState.EMPTY.ordinal()] = 5;
	}



}

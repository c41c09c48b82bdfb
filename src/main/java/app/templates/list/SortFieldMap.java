/*
 * Maps SortField.NAME to 1 and DATE to 2 by ordinal; any other constant's slot stays 0 and matches
 * neither number.
 */
package app.templates.list;

// Ordinal lookup table for switches over SortField.
public final class SortFieldMap
{



	public static final int[] $SwitchMap$app$templates$list$SortField = new int[SortField.values().length];



	static
	{
		$SwitchMap$app$templates$list$SortField[SortField.NAME.ordinal()] = 1;
		$SwitchMap$app$templates$list$SortField[SortField.DATE.ordinal()] = 2;
	}



}

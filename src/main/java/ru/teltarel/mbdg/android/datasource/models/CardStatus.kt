/*
 * Enumerates the states a card can be in, with a lookup from a raw name string.
 */
package ru.teltarel.mbdg.android.datasource.models

enum class CardStatus {

	NONE,

	ACTIVE,

	CLOSED,

	UNKNOWN,

	NOT_ACTIVE,

	IN_DEPARTMENT,

	IN_PRODUCTION,

	BLOCKED_BY_USER,

	BLOCKED_BY_BANK,

	MONTH_BEFORE_EXPIRE;

	/** Companion */

	companion object {

		/**
		 * Exact, case-sensitive match on the constant name; null or unmatched input falls back to
		 * NONE, not UNKNOWN, so "active" gives NONE.
		 */
		fun findByName(name: String?) = values().find { it.name == name } ?: NONE

	}

}

/*
 * Kinds of card, physical and digital, with a lookup from a raw name string.
 */
package ru.teltarel.mbdg.android.datasource.models

enum class CardType {

	NONE,

	DEBIT,

	CREDIT,

	DIGITAL_DEBIT,

	DIGITAL_CREDIT;

	/** Companion */

	companion object {

		/**
		 * Case-sensitive exact name match; null or unmatched names give NONE.
		 */
		fun findByName(name: String?) = values().find { it.name == name } ?: NONE

	}

}

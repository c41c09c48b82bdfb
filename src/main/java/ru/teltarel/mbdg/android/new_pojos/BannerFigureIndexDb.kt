/*
 * A Realm model that holds an index range and an x, y position.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class BannerFigureIndexDb() : RealmObject() {
	var	startIndex: Int = 0
	var	endIndex: Int = 0
	var	x: Int = 0
	var	y: Int = 0

	/**
	 * This runs after the field initializers, so new objects get -1 for both indexes, while x and
	 * y stay 0.
	 */
	init {
		startIndex = -1
		endIndex = -1
	}
}

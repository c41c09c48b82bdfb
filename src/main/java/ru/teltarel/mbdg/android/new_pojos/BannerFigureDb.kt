/*
 * A Realm model for a banner figure, with its UI elements, its link and its index ranges.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject

open class BannerFigureDb() : RealmObject() {
	var	code: String? = null
	var	type: String? = null
	var	figureStyleId: String? = null
	var	auditCode: String? = null
	var	title: String? = null
	var	subtitle: String? = null
	var	imageUrl: String? = null
	var	text: String? = null
	var	elements: RealmList<UIElementDb>? = null
	var	link: LinkDescriptionDb? = null
	var	indexes: RealmList<BannerFigureIndexDb>? = null

	/**
	 * Both lists start empty, so a new figure never has null elements or indexes before it is
	 * filled.
	 */
	init {
        elements = RealmList()
        indexes = RealmList()
    }
}

/*
 * Stores one page of a card's history: an index, title, cursor, total and a RealmList of
 * CardChronologyDb entries, each of which can point back here through its own page field.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Страница карты пользователя
 */
open class CardPageDb: RealmObject(){
    private var pageIndex: Int = 0
    private var title: String? = null
    private var cursor: String? = null
    /**
     * total is nullable, so an unknown total reads as null while an unset pageIndex reads as 0.
     */
    private var total: Int? = null
    private var items: RealmList<CardChronologyDb>? = null

    /**
     * items starts as an empty RealmList, so a new page returns a list, not null, until
     * setItems(null) is called.
     */
    init {
        items = RealmList()
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getCursor(): String? {
        return cursor
    }

    fun setCursor(cursor: String?) {
        this.cursor = cursor
    }

    fun getTotal(): Int? {
        return total
    }

    fun setTotal(total: Int?) {
        this.total = total
    }

    fun getItems(): RealmList<CardChronologyDb>? {
        return items
    }

    fun setItems(items: RealmList<CardChronologyDb>?) {
        this.items = items
    }
}

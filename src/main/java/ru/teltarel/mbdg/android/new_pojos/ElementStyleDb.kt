/*
 * Stores one element's style as a Realm object: a name, a color string, and links to a
 * UIElementRectDb and a UITextDb, each read and replaced through a plain getter and setter.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmObject

open class ElementStyleDb(): RealmObject(){

    private var name: String? = null
    private var rect: UIElementRectDb? = null
    private var color: String? = null
    private var text: UITextDb? = null

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getColor(): String? {
        return color
    }

    fun setColor(color: String?) {
        this.color = color
    }

    fun getRect(): UIElementRectDb? {
        return rect
    }

    fun setRect(rect: UIElementRectDb?) {
        this.rect = rect
    }

    fun getText(): UITextDb? {
        return text
    }

    fun setText(text: UITextDb?) {
        this.text = text
    }
}

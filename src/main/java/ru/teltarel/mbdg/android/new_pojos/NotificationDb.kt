/*
 * Realm record of one notification: identifiers, display texts, link, priority, status and two
 * lists of plain strings. Every field is nullable except id, which starts as an empty string.
 */
package ru.teltarel.mbdg.android.new_pojos

import io.realm.RealmList
import io.realm.RealmObject

open class NotificationDb : RealmObject() {

    /** The bank's notification as NotificationsWork stores it: subtitle holds its status, text its type. */
    var id: String = ""
    var communication: String? = null
    var count: Int? = null
    var subscriptionId: String? = null
    var timestamp: String? = null
    var order: Int? = null
    /**
     * Starts as an empty unmanaged list, so a freshly built object holds an empty list rather than
     * null.
     */
    var notificationIds: RealmList<String>? = RealmList()

    var title: String? = null

    var subtitle: String? = null

    var text: String? = null

    var link: String? = null

    var priority: Int? = null
    var date: String? = null
    var status: Int? = null

    var icon: String? = null

    var action: String? = null

    var tags: RealmList<String>? = RealmList()
}

/*
 * Singleton contact-list item with no data; every reference is one instance.
 */
package app.transfer.contactmodel

object EmptyContactItem : ContactItem

/*
 * Contact-list row carrying a header string; equality compares that text.
 */
package app.transfer.contactmodel

data class ContactListHeaderModel(val header: String): ContactItem

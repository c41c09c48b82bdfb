/*
 * Marker type for the dialog data source; it declares no members.
 */
package app.chatlist.domain

interface DialogRepository

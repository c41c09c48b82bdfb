/*
 * Marker type for the chat list business logic; it declares no members.
 */
package app.chatlist.domain

interface ChatListInteractor

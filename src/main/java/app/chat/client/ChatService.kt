/*
 * Declares a member-less marker interface, implemented by ChatServiceImpl.
 */
package app.chat.client

interface ChatService

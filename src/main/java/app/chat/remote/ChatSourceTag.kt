/*
 * A class with no members whose only role is implementing ChatSourceBase.
 */
package app.chat.remote

class ChatSourceTag : ChatSourceBase

/*
 * Declares an empty marker interface that ChatSourceTag implements.
 */
package app.chat.remote

interface ChatSourceBase

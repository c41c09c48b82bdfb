/*
 * Singleton credential telling EventDispatchImpl to use the stored access token.
 */
package audit.dispatch

object NoCredentials : Credentials()

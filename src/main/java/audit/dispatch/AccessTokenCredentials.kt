/*
 * Credentials carrying an explicit bearer access token instead of the stored one.
 */
package audit.dispatch

class AccessTokenCredentials(val accessToken: String) : Credentials()

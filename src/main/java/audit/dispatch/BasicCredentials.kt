/*
 * Credentials carrying a basic authentication value, sent under the basic key.
 */
package audit.dispatch

class BasicCredentials(val basic: String) : Credentials()

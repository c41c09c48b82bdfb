/*
 * Empty marker type for splash data; it declares no members, so callers downcast it to reach any
 * call.
 */
package app.splash.data

interface SplashRepository

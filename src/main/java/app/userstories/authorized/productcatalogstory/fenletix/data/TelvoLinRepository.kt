/*
 * Declares an empty interface; callers cast it to TelvoLinRepositoryImpl for threshold calls.
 */
package app.userstories.authorized.productcatalogstory.fenletix.data

internal interface TelvoLinRepository

/*
 * Declares a type with no members, passed to VendorMapperProvider's constructor.
 */
package app.vendor.model

class VendorMapperBase

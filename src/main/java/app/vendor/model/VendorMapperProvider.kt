/*
 * Takes a VendorMapperBase at construction without keeping it as a property.
 */
package app.vendor.model

class VendorMapperProvider(mapper: VendorMapperBase)

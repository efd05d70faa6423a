/*
 * Binds the shared enum-with-default serializer to nullable Product.Purpose, passing null as the
 * default.
 */
package com.bravovel.soltetra.server

object ProductPurposeSerializer : CommonEnumWithDefaultSerializer<Product.Purpose, Product.Purpose?>(
    Product.Purpose::class,
    null
)

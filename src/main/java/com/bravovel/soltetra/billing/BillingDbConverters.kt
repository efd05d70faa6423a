/*
 * Room converter that reads a stored product type name back into the enum.
 */
package com.bravovel.soltetra.billing

import androidx.room.TypeConverter

object BillingDbConverters {

    @TypeConverter
    @JvmStatic
    fun fromStoreProductType(value: String?) = value?.let { StoreProduct.Type.valueOf(it) }
}

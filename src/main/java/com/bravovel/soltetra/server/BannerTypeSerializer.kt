/*
 * Binds CommonEnumWithDefaultSerializer to Banner.BannerType, passing UNKNOWN as its second
 * argument.
 */
package com.bravovel.soltetra.server

object BannerTypeSerializer : CommonEnumWithDefaultSerializer<Banner.BannerType, Banner.BannerType>(
    Banner.BannerType::class, Banner.BannerType.UNKNOWN
)

/*
 * Bundles a customer profile with an optional displayed country and an optional birth location,
 * given either as a structured place or as user-typed text. The request uses
 * CustomerProfileSerializer in place of a generated serializer. The nested StructuredBirthLocation
 * keeps the generated one. Both classes define equals, hashCode and toString by hand over every
 * constructor property, so they compare by value like data classes.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * The wire format comes from CustomerProfileSerializer, so a new property here is not sent unless
 * that serializer handles it.
 */
@Serializable(with = CustomerProfileSerializer::class)
class UpdateProfileRequest(
    val profile: CustomerProfile,
    val displayedCountry: String?,
    val structuredBirthLocation: StructuredBirthLocation?,
    val userTypedBirthLocation: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateProfileRequest) return false
        if (profile != other.profile) return false
        if (displayedCountry != other.displayedCountry) return false
        if (structuredBirthLocation != other.structuredBirthLocation) return false
        if (userTypedBirthLocation != other.userTypedBirthLocation) return false

        return true
    }

    /**
     * Each null field adds 0. With profile hash h and the other three fields null, the result goes
     * h, 31h, 961h, 29791h, with Int overflow wrapping silently.
     */
    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + (displayedCountry?.hashCode() ?: 0)
        result = 31 * result + (structuredBirthLocation?.hashCode() ?: 0)
        result = 31 * result + (userTypedBirthLocation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateProfileRequest(profile=$profile, displayedCountry=$displayedCountry, structuredBirthLocation=$structuredBirthLocation, userTypedBirthLocation=$userTypedBirthLocation)"
    }

    /**
     * Uses the generated serializer. Because sourceService defaults to null, it may be absent when
     * decoding, and by default it is not encoded while it is null.
     */
    @Serializable
    class StructuredBirthLocation(
        val geoCoordinates: GeoCoordinates,
        val sourceServiceLocationID: String,
        val address: Address,
        val sourceService: String? = null,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StructuredBirthLocation) return false
            if (geoCoordinates != other.geoCoordinates) return false
            if (sourceServiceLocationID != other.sourceServiceLocationID) return false
            if (address != other.address) return false
            if (sourceService != other.sourceService) return false

            return true
        }

        /**
         * Covers the same four fields as equals, so equal locations always hash equally.
         */
        override fun hashCode(): Int {
            var result = geoCoordinates.hashCode()
            result = 31 * result + sourceServiceLocationID.hashCode()
            result = 31 * result + address.hashCode()
            result = 31 * result + (sourceService?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "StructuredBirthLocation(geoCoordinates=$geoCoordinates, sourceServiceLocationID=$sourceServiceLocationID, address=$address, sourceService=$sourceService)"
        }
    }
}

package com.bravovel.soltetra.customer

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.soltetra.android.yodhapickers.Country
import com.bravovel.soltetra.Gender
import kotlinx.coroutines.flow.Flow
import java.net.URI
import java.time.LocalDate
import java.time.LocalTime

/**
 * Every statement covers the whole table with no row filter, so the table is expected to hold a
 * single profile row.
 */
@Dao
internal abstract class CustomerProfileDao {

    @Query("select * from CustomerProfile")
    @Transaction
    abstract suspend fun get(): CustomerProfile

    @Query("delete from CustomerProfile")
    abstract suspend fun clearProfile()


    /**
     * Server data overwrites only these columns. Address, phone and avatar fields keep their local
     * values, and isSynced comes from the caller.
     */
    @Query("update CustomerProfile set name = :name, gender = :gender, birthDate = :birthDate, birthTime = :birthTime, isVerified = :isVerified, country = :country, city = :city, customerId = :customerId, email = :email, isSynced = :isSynced")
    abstract suspend fun updateFromServer(
        name: String?,
        gender: Gender?,
        birthDate: LocalDate?,
        birthTime: LocalTime?,
        isVerified: Boolean,
        country: Country?,
        city: String?,
        customerId: Long?,
        email: String?,
        isSynced: Boolean,
    )

    /**
     * Records the server id and marks details synced without touching any detail column.
     */
    @Query("update CustomerProfile set isSynced = 1, customerId = :customerId")
    abstract suspend fun updateOnlyTechnicalInfo(customerId: Long?)

    // A local change leaves the details waiting to be synced
    @Query("update CustomerProfile set name = :name, gender = :gender, birthDate = :birthDate, birthTime = :birthTime, placeOfBirth = :placeOfBirth, address = :address, isVerified = :isVerified, isSynced = 0, email = :email, phone = :phone, country = :country, city = :city, region = :region, postalCode = :postalCode, street = :street, houseNumber = :houseNumber, apartment = :apartment, zipCode = :zipCode, latitude = :latitude, longitude = :longitude, deleted = :isDeleted, comment = :comment, note = :note where 1 = 1")
    abstract suspend fun innerUpdateLocal(
        name: String?,
        gender: Gender?,
        birthDate: LocalDate?,
        birthTime: LocalTime?,
        country: Country?,
        city: String?,
        placeOfBirth: String?,
        isVerified: Boolean,
        email: String?,
        phone: String?,
        latitude: Double?,
        longitude: Double?,
        address: String?,
        region: String?,
        postalCode: String?,
        street: String?,
        houseNumber: String?,
        apartment: String?,
        zipCode: String?,
        comment: String?,
        note: String?,
        isDeleted: Boolean
    )

    @Query("update CustomerProfile set customerAvatar = :avatar")
    abstract suspend fun updateAvatar(avatar: URI)

    @Query("select * from CustomerProfile")
    @Transaction
    abstract fun observe(): Flow<CustomerProfile>

    @Query("select customerId from CustomerProfile")
    abstract fun observeCustomerProfileId(): Flow<Long?>

    /**
     * Details and avatar are marked synced separately, so finishing one upload leaves the other
     * pending.
     */
    @Query("update CustomerProfile set isSynced = 1")
    abstract suspend fun markSyncedDetails()

    @Query("update CustomerProfile set isSyncedAvatar = 1")
    abstract suspend fun markSyncedAvatar()
    /**
     * Room re-runs this on each table change, and a profile is expected only while details await
     * upload.
     */
    @Query("select * from CustomerProfile where isSynced = 0")
    @Transaction
    abstract fun observeUnSyncDetails(): Flow<CustomerDetails?>

    @Query("select * from CustomerProfile where isSyncedAvatar = 0")
    @Transaction
    abstract fun observeUnSyncAvatar(): Flow<URI?>
}

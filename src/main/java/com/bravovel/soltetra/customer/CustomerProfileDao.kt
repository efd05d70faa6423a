/*
 * Room data access for the CustomerProfile table, which the code treats as one row: no statement
 * filters by key, so each UPDATE applies to every row and each read maps one CustomerProfile. The
 * writes and reads form a sync handshake. Local detail edits and avatar changes leave a synced
 * flag at 0, the observeUnSync flows then emit the pending data, and the markSynced methods set
 * the flag back to 1.
 */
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

@Dao
abstract class CustomerProfileDao {

    @Query("select * from CustomerProfile")
    @Transaction
    abstract suspend fun get(): CustomerProfile

    /**
     * Resets with UPDATE rather than DELETE, so the row and its syntheticId stay. Both synced
     * flags are set to 1 while the data is nulled, so after a reset observeUnSyncDetails and
     * observeUnSyncAvatar emit null and the emptied profile is not reported as pending. Accuracy
     * goes back to 1, not NULL.
     */
    @Query("UPDATE CustomerProfile SET customerAvatar = NULL, customerId = NULL, name = NULL, gender = NULL, birthDate = NULL, birthTime = NULL, country = NULL, cityAndState = NULL, userTypedBirthLocation = NULL, accuracy = 1, syncedByDetails = 1, syncedByAvatar = 1, sourceService = NULL, sourceServiceLocationID = NULL, latitude = NULL, longitude = NULL, userViewed = NULL, fullNormalizedAddress = NULL, engFullNormalizedAddress = NULL, parsedCountry = NULL, parsedRegion = NULL, parsedSubRegion = NULL, parsedCity = NULL, parsedSubCity = NULL, customerEmail = NULL")
    abstract suspend fun clearProfile()


    /**
     * Server data overwrites only these columns. The typed location, place and avatar columns keep
     * their local values, and syncedByDetails comes from the caller.
     */
    @Query("UPDATE CustomerProfile SET name = :name, gender = :gender, birthDate = :birthDate, birthTime = :birthTime, accuracy = :accuracy, country = :country, cityAndState = :cityAndState, customerId = :customerId, syncedByDetails = :syncedByDetails, customerEmail = :customerEmail")
    abstract suspend fun updateFromServer(
        name: String?,
        gender: Gender?,
        birthDate: LocalDate?,
        birthTime: LocalTime?,
        accuracy: Boolean,
        country: Country?,
        cityAndState: String?,
        customerId: Long?,
        customerEmail: String?,
        syncedByDetails: Boolean,
    )

    /**
     * Records the server id without touching any detail column.
     */
    @Query("UPDATE CustomerProfile SET customerId = :customerId")
    abstract suspend fun updateOnlyTechnicalInfo(customerId: Long?)

    // A local change leaves the details waiting to be synced
    @Query("UPDATE CustomerProfile SET name = :name, gender = :gender, birthDate = :birthDate, birthTime = :birthTime, country = :country, cityAndState = :cityAndState, userTypedBirthLocation = :userTypedBirthLocation, accuracy = :accuracy, syncedByDetails = :syncedByDetails, sourceService = :sourceService, sourceServiceLocationID = :sourceServiceLocationID, latitude = :latitude, longitude = :longitude, userViewed = :userViewed, fullNormalizedAddress = :fullNormalizedAddress, engFullNormalizedAddress = :engFullNormalizedAddress, parsedCountry = :parsedCountry, parsedRegion = :parsedRegion, parsedSubRegion = :parsedSubRegion, parsedCity = :parsedCity, parsedSubCity = :parsedSubCity, customerEmail = :customerEmail")
    abstract suspend fun innerUpdateLocal(
        name: String?,
        gender: Gender?,
        birthDate: LocalDate?,
        birthTime: LocalTime?,
        country: Country?,
        cityAndState: String?,
        userTypedBirthLocation: String?,
        accuracy: Boolean,
        sourceService: String?,
        sourceServiceLocationID: String?,
        latitude: Double?,
        longitude: Double?,
        userViewed: String?,
        fullNormalizedAddress: String?,
        engFullNormalizedAddress: String?,
        parsedCountry: String?,
        parsedRegion: String?,
        parsedSubRegion: String?,
        parsedCity: String?,
        parsedSubCity: String?,
        customerEmail: String?,
        syncedByDetails: Boolean,
    )

    /**
     * Writing the URI and syncedByAvatar = 0 in one statement makes observeUnSyncAvatar emit the
     * new URI at once. It keeps emitting it on each table change until markSyncedAvatar sets the
     * flag to 1.
     */
    @Query("UPDATE CustomerProfile SET customerAvatar = :avatarUri, syncedByAvatar = 0")
    abstract suspend fun updateAvatar(avatarUri: URI)

    /**
     * Room re-runs this query and emits a fresh CustomerProfile whenever the table changes.
     */
    @Query("select * from CustomerProfile")
    @Transaction
    abstract fun observe(): Flow<CustomerProfile>

    /**
     * Selects only the id, but Room re-queries on any write to the table, so the same id can be
     * emitted again after unrelated updates.
     */
    @Query("select customerId from CustomerProfile")
    abstract fun observeCustomerProfileId(): Flow<Long?>

    /**
     * Once the flag is 1, the WHERE clause of observeUnSyncDetails matches no row, and that flow
     * emits null until a later write stores 0 again.
     */
    @Query("UPDATE CustomerProfile SET syncedByDetails = 1")
    abstract suspend fun markSyncedDetails()

    @Query("UPDATE CustomerProfile SET syncedByAvatar = 1")
    abstract suspend fun markSyncedAvatar()
    /**
     * Room re-runs this on each table change; details are emitted only while they await upload.
     */
    @Query("SELECT name, gender, birthDate, birthTime, country, cityAndState, userTypedBirthLocation, accuracy, sourceService, sourceServiceLocationID, latitude, longitude, userViewed, fullNormalizedAddress, engFullNormalizedAddress, parsedCountry, parsedRegion, parsedSubRegion, parsedCity, parsedSubCity, customerEmail FROM CustomerProfile WHERE syncedByDetails = 0")
    abstract fun observeUnSyncDetails(): Flow<CustomerDetails?>

    /**
     * Emits a URI only while one is stored and not yet synced. For example, after
     * updateAvatar(uri) it emits uri, and after markSyncedAvatar or clearProfile the row no longer
     * matches, so it emits null.
     */
    @Query("SELECT customerAvatar FROM CustomerProfile WHERE customerAvatar IS NOT NULL AND syncedByAvatar = 0")
    abstract fun observeUnSyncAvatar(): Flow<URI?>
}

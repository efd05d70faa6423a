/*
 * Exposes the ApiRepository instance as an InvitationDvUpdater, so both types resolve to the same
 * object.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.server.ApiRepository

import dagger.internal.Preconditions

import javax.inject.Provider

internal class ApplicationModule_InvitationDvUpdaterFactory(
    private val repository: Provider<ApiRepository>
) : Provider<InvitationDvUpdater> {
  override fun get(): InvitationDvUpdater = invitationDvUpdater(repository.get())

  companion object {
    // The cast needs the repository to implement InvitationDvUpdater and throws ClassCastException
    // otherwise. checkNotNullFromProvides throws on null.
    @JvmStatic
    fun invitationDvUpdater(repository: ApiRepository):
        InvitationDvUpdater = Preconditions.checkNotNullFromProvides(repository as InvitationDvUpdater)
  }
}

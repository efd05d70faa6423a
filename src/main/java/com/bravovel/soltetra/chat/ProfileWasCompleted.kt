/*
 * A singleton profile status, with no data, for a completed profile.
 */
package com.bravovel.soltetra.chat

object ProfileWasCompleted: ProfileStatus()

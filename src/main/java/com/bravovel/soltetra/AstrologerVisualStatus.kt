/*
 * Seven statuses: UPDATING, DELETING and SENDING are in progress, three failure states are errors,
 * and IDLE is neither.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.visualstatus.VisualStatus

enum class AstrologerVisualStatus(override val isInProgress: Boolean, override val isError: Boolean) :
    VisualStatus {
    IDLE(false, false),
    NO_SERVER_CONNECTION(false, true),
    NO_INTERNET(false, true),
    UPDATING(true, false),
    DELETING(true, false),
    SENDING(true, false),
    SERVICE_UNAVAILABLE(false, true);
}

/*
 * Immutable Mavericks state for the quotes screen. It starts as Loading with nothing read and no
 * header. Only the collection-details flag is restored after process death.
 */
package com.bravovel.soltetra.freecontent.qoutes

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.bravovel.soltetra.server.ContentMotivationMessage

data class QuotesState(
    @PersistState
    val isCollectionDetails: Boolean = false,
    val content : QuoteContent = Loading,
    val wasReadFromDB: Boolean = false,
    val readInCurrentView : Set<Long> = setOf(),
    val header : Header? = null,
    val motivationMessage: ContentMotivationMessage? = null,
    val showLampIcon: Boolean = false,
) : MavericksState {
    /**
     * Mavericks builds the initial state from the screen arguments, so only the flag comes from
     * args.
     */
    constructor(args: QuotesArgs) : this(isCollectionDetails = args.isCollectionDetails)
}

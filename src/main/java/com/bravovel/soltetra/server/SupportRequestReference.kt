package com.bravovel.soltetra.server

/**
 * Unbound member reference, so callers pass the SoltetraApi receiver first.
 */
internal val SupportRequestReference = SoltetraApi::supportRequest

/*
 * Declares two calls: one requests an update, the other sends a set of message ids.
 */
package com.bravovel.soltetra.network;

import java.util.Set;

public interface SoltetraApi {

    void requestUpdate();

    void sendReadOffer(Set<Integer> messageIdSet);
}

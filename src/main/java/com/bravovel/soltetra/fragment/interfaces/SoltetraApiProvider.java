package com.bravovel.soltetra.fragment.interfaces;

import com.bravovel.soltetra.network.SoltetraApi;

public interface SoltetraApiProvider {
    /**
     * Supplies a SoltetraApi instance to whatever code holds this provider.
     */
    SoltetraApi provideSoltetraApi();
}

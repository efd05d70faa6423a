package com.bravovel.soltetra.background;

import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the result of every request made through the helper. Implementations compare requestId
 * to pick out their own.
 */
public interface SFServiceCallbackListener {

    /**
     *
     * @param requestId the ID returned by the appropriate run call
     * @param intent The Intent that was used to start this command
     * @param resultCode Arbitrary value set by the service for the results
     * @param resultData Bundle sent by the service
     */
    void onServiceCallback(int requestId, Intent intent, int resultCode, Bundle resultData);
}

/*
 * Gives each activity that extends it the shared service helper from the application object, taken
 * in onCreate, and keeps the activity registered as the helper's callback listener from onStart to
 * onStop. On every resume an unauthorized user is sent to authorization. Callbacks with result
 * code 0 record lastSuccessfulUpdateTimestamp for subclasses, and code 1 hands the result data to
 * the error processor.
 */
package com.bravovel.soltetra.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.background.SFServiceCallbackListener;
import com.bravovel.soltetra.background.SFServiceHelper;
import com.bravovel.soltetra.commands.util.AuthorizeUtil;
import com.bravovel.soltetra.service.ErrorProcessor;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

public abstract class BaseActivity extends AppCompatActivity implements SFServiceCallbackListener {

    private SFServiceHelper serviceHelper;
    /**
     * Wall-clock milliseconds of the latest callback with result code 0; it stays 0 until one
     * arrives, so a "has enough time passed" check against it passes on the first try.
     */
    protected long lastSuccessfulUpdateTimestamp;

    protected SoltetraApplication getApp() {
        return (SoltetraApplication) getApplication();
    }

    public SFServiceHelper getServiceHelper() {
        return serviceHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here so that onStart, which runs later, has a helper to register with.
        serviceHelper = getApp().getServiceHelper();
    }

    @Override
    public void onStart() {
        super.onStart();
        serviceHelper.addListener(this);
    }

    @Override
    public void onStop() {
        serviceHelper.removeListener(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SharedPreferencesUtil.isAuthorized()) {
            AuthorizeUtil.authorize(this);
        }
    }

    @Override
    public void onServiceCallback(int requestId, Intent result, int resultCode, Bundle resultData) {
        if (resultCode == 0) {
            lastSuccessfulUpdateTimestamp = System.currentTimeMillis();
        }
        if (resultCode == 1) {
            SLog.d("BUGERROR", "onServiceCallback ERROR");
            ErrorProcessor.processError(resultData, BaseActivity.this);
        }
    }

}

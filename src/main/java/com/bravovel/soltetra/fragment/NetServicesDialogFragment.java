/*
 * Abstract base for dialogs that listen to the app-wide SFServiceHelper. It fetches the helper in
 * onCreate, registers in onStart and unregisters in onStop, so callbacks arrive only while the
 * dialog is started. The default callback passes status 1 to ErrorProcessor, and show skips any
 * tag that is already present.
 */
package com.bravovel.soltetra.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.background.SFServiceCallbackListener;
import com.bravovel.soltetra.background.SFServiceHelper;
import com.bravovel.soltetra.background.service.ErrorProcessor;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.UiUtil;

public abstract class NetServicesDialogFragment extends DialogFragment implements SFServiceCallbackListener {

	/**
	 * Null until onCreate, which onStart and onStop rely on.
	 */
	private SFServiceHelper serviceHelper;
	protected SoltetraApplication getApp() {
		// The cast and getActivity only work while the fragment is attached.
		return (SoltetraApplication)getActivity().getApplication();
	}
	
    public SFServiceHelper getServiceHelper() {
        return serviceHelper;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        serviceHelper = getApp().getServiceHelper();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
       
        UiUtil.hideSoftKeyboard(getActivity());
        // Returning null leaves the content view to subclasses; the keyboard is hidden every time
        // a view is created.
        return null;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {     
        Dialog dialog = super.onCreateDialog(savedInstanceState);  
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must come before content is set, which holds here because the dialog
            // has just been created.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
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
	public void onServiceCallback(int requestId, Intent requestIntent, int status, Bundle data) {
        // Only status 1 is handled as an error here; subclasses override this to react to other
        // results.
        if (status == 1) {
            ErrorProcessor.processError(data, getActivity());
        }		
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		// Skipping a tag that is already present stops the same dialog from being stacked twice,
		// for example on a double tap.
		if (manager.findFragmentByTag(tag) == null) {
			try {
				super.show(manager, tag);
			} catch(IllegalStateException e) {
				SLog.d("NetServicesDialogFragment", "Showed after state save.", e);
			}
		}
	}
}

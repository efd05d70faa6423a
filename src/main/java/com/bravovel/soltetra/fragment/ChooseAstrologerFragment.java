/*
 * Lets the user pick one astrologer or "anyone" and reports the choice to the hosting activity
 * through ChooseCallback. onAttach keeps the activity as the callback when it implements that
 * interface. onCreateView wires the adapter and click listeners. onViewCreated then reads profiles
 * from the local database, preselects the first favorite when no id is held, and passes both to
 * the adapter. Picking an item, picking "anyone", going back and cancelling each report to the
 * callback and dismiss the dialog. Pausing only dismisses it.
 */
package com.bravovel.soltetra.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravovel.soltetra.ChooseAstrologerDataBinding;
import com.bravovel.soltetra.R;
import com.bravovel.soltetra.adapter.ChooseAstrologerAdapter;
import com.bravovel.soltetra.dto.ChosenAstrologerDTO;
import com.bravovel.soltetra.network.pojos.PublicEmployeeProfile;

import java.util.List;

public class ChooseAstrologerFragment extends BaseCenterDialogFragment {

    /**
     * Assigned only in onAttach, and only when the host context implements ChooseCallback.
     */
    private ChooseCallback chooseCallback;

    /**
     * Null stands for "any astrologer"; otherwise it is the profile id that the adapter marks and
     * that onClickItem reports.
     */
    private Long selectedAstrologerID;

    private ChooseAstrologerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ChooseAstrologerDataBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_choose_astrologer, container, false);

        Context context = getContext();

        adapter =
                new ChooseAstrologerAdapter(context, astrologerID -> {
                    // Stored before onClickItem runs, so the callback receives the tapped id.
                    selectedAstrologerID = astrologerID;
                    onClickItem();
                });

        binding.rvChooseAstrologer.setLayoutManager(new LinearLayoutManager(context));
        binding.rvChooseAstrologer.setAdapter(adapter);

        // back navigation
        binding.vNavigateBack.setOnClickListener(view -> {
            // Back dismisses first and then reports a cancel, not a choice.
            dismiss();
            chooseCallback.onCancelChooseAstrologer();
        });

        // any astrologer
        binding.vgAnyAstrologer.setOnClickListener(view -> {
            // Clearing both the id and the adapter's markers makes onClickItem report "anyone".
            selectedAstrologerID = null;
            adapter.clearChooseIndicators();
            onClickItem();
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final List<PublicEmployeeProfile> astrologerProfiles =
                PublicEmployeeProfile.readEmployeeProfilesFromDB();

        // Default Favorite selection
        if (selectedAstrologerID == null) {
            for (PublicEmployeeProfile profile : astrologerProfiles) {
                if (PublicEmployeeProfile.ProfileType.FAVORITE.equals(profile.getProfileType())) {
                    selectedAstrologerID = profile.getId();
                    break;
                }
            }
        }

        // The id is passed along so the adapter can show the preselected row.
        adapter.updateData(astrologerProfiles, selectedAstrologerID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseCallback) {
            chooseCallback = (ChooseCallback) context;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog whenever the fragment leaves the foreground, without telling the
        // callback.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Reports the cancel before dismissing, the reverse of the back button's order.
        chooseCallback.onCancelChooseAstrologer();
        dismissAllowingStateLoss();
    }

    private void onClickItem() {
        // Example: a null id yields ChosenAstrologerDTO.newAnyone(); an id of 7 yields
        // newFavorite(7).
        if (selectedAstrologerID == null) {
            chooseCallback.onChooseAstrologer(ChosenAstrologerDTO.newAnyone());
        } else {
            chooseCallback.onChooseAstrologer(
                    ChosenAstrologerDTO.newFavorite(selectedAstrologerID));
        }
        dismissAllowingStateLoss();
    }

    /**
     * Contract the hosting activity implements to receive either a cancel or a non-null chosen
     * astrologer.
     */
    public interface ChooseCallback {
        void onCancelChooseAstrologer();

        void onChooseAstrologer(@NonNull ChosenAstrologerDTO chosenAstrologerDTO);
    }
}

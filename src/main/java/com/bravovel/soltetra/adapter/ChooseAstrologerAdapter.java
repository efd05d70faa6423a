/*
 * Shows astrologer profiles in a RecyclerView and lets the user choose one. Each data-bound row
 * shows the name, rank, a circular avatar loaded by Glide and an online dot. A tap hides the last
 * lit choose indicator, lights the tapped row's indicator, stores its id and reports it through
 * Callback. The chosen id and the indicator view it lights are state shared by onBindViewHolder,
 * the click handler, updateData and clearChooseIndicators.
 */
package com.bravovel.soltetra.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.soltetra.ChooseAstrologerItemDataBinding;
import com.bravovel.soltetra.GlideApp;
import com.bravovel.soltetra.R;
import com.bravovel.soltetra.network.RestClientHolder;
import com.bravovel.soltetra.network.pojos.PublicEmployeeProfile;
import com.bravovel.soltetra.util.CircleCropBorder;
import com.bravovel.soltetra.util.SLog;

import java.util.ArrayList;
import java.util.List;

public class ChooseAstrologerAdapter extends RecyclerView.Adapter<ChooseAstrologerAdapter.ViewHolder> {

    final static class ViewHolder extends RecyclerView.ViewHolder {

        private final ChooseAstrologerItemDataBinding binding;

        ViewHolder(ChooseAstrologerItemDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface Callback {
        /**
         * Receives the tapped astrologer's id after the indicator has already moved to that row.
         */
        void onChooseAstrologer(long astrologerId);
    }

    private final Context context;

    private final Callback callback;

    private LayoutInflater inflater;
    private List<PublicEmployeeProfile> astrologers;

    /**
     * The indicator view last lit for the chosen row, or null. It is the only view hidden when the
     * choice changes.
     */
    private View selectedView;
    /**
     * The chosen astrologer's id. clearChooseIndicators sets it to 0 to mean that no row is
     * chosen.
     */
    private long selectedAstrologerID;

    private final float photoBorder;

    public ChooseAstrologerAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        astrologers = new ArrayList<>();
        photoBorder = (float) context.getResources().getDimension(R.dimen.photo_border_thickness);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        ChooseAstrologerItemDataBinding dataBinding;
        dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.item_choosing_astrologer, parent, false);
        return new ViewHolder(dataBinding);
    }

    /**
     * Replaces the list, drops the current choice, then applies defaultId if one is given. Rows
     * rebind on the next layout after notifyDataSetChanged, so they still see a defaultId that is
     * set after the notify call. A null defaultId leaves no row chosen.
     */
    public void updateData(List<PublicEmployeeProfile> list, Long defaultId) {
        astrologers = list;
        notifyDataSetChanged();
        clearChooseIndicators();
        if (defaultId != null) {
            selectedAstrologerID = defaultId;
        }
    }

    public void clearChooseIndicators() {
        if (selectedView != null) {
            selectedView.setVisibility(View.GONE);
        }
        selectedAstrologerID = 0;
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        PublicEmployeeProfile item = astrologers.get(position);

        final String name = item.getName() + " " + item.getSurname();
        String rank = String.valueOf(item.getRank());
        // A row is online only when its status equals ONLINE; any other status, including null,
        // counts as offline.
        boolean isOnline = PublicEmployeeProfile.ProfileStatus.ONLINE.equals(item.getStatus());

        holder.binding.tvAstrologerName.setText(name);
        holder.binding.tvAstrologerRank.setText(rank);

        Spannable wordtoSpan = new SpannableString(context.getString(R.string.expirience));
        wordtoSpan.setSpan(new ForegroundColorSpan(0xFFC0C0C0), 0, wordtoSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The photo id is cast to int before the photo URL is built.
        String imageURL = RestClientHolder.getPhotoUrl((int) item.getPhotoId());
        SLog.d("PhotoAstrologer", "URL "  + imageURL);

        GlideApp.with(context)
                .load(imageURL)
                .transform(new CircleCropBorder(photoBorder))
                .into(holder.binding.ivAstrologerAvatar);

        long id = item.getId();
        // On a rebind, this check lights the chosen row again and records its indicator as
        // selectedView, so a later tap can hide it.
        if (id == selectedAstrologerID) {
            selectedView = holder.binding.vAstrologerChooseIndicator;
            holder.binding.vAstrologerChooseIndicator.setVisibility(View.VISIBLE);
        } else {
            // A recycled holder may still show the indicator left from another row, so it is
            // hidden explicitly here.
            holder.binding.vAstrologerChooseIndicator.setVisibility(View.GONE);
        }

        if (isOnline) {
            holder.binding.vOnlineIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.binding.vOnlineIndicator.setVisibility(View.GONE);
        }

        // The lambda captures this row's id and holder. The old indicator is hidden before the new
        // one is shown, so no more than one tracked indicator is lit at a time.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (selectedView != null) {
                selectedView.setVisibility(View.GONE);
            }
            selectedAstrologerID = id;
            selectedView = holder.binding.vAstrologerChooseIndicator;
            holder.binding.vAstrologerChooseIndicator.setVisibility(View.VISIBLE);
            callback.onChooseAstrologer(id);
        });
    }

    @Override public int getItemCount() { return astrologers.size(); }
}

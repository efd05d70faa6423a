/*
 * Fills a list view with one row per AstrologDto. Each row shows the astrologer's name, built from
 * a string template, and a circular bordered avatar that Glide loads from a URL built from the
 * photo id. A null list is treated as empty.
 */
package com.bravovel.soltetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravovel.soltetra.GlideApp;
import com.bravovel.soltetra.R;
import com.bravovel.soltetra.dto.AstrologDto;
import com.bravovel.soltetra.network.RestClientHolder;
import com.bravovel.soltetra.util.CircleCropBorder;
import com.bravovel.soltetra.util.SLog;

import java.util.List;

public class AstrologAdapter extends BaseAdapter {

    private final Context context;
    private final List<AstrologDto> list;
    private final LayoutInflater inflater;
    /**
     * Border thickness in pixels, read from resources once at construction and passed to every
     * CircleCropBorder.
     */
    private final float photoBorder;

    public AstrologAdapter(Context context, List<AstrologDto> list) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        this.context = context;
        photoBorder = (float) context.getResources().getDimension(R.dimen.photo_border_thickness);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getItem or getView for a
        // position.
        return (list == null ? 0 : list.size());
    }

    @Override
    public AstrologDto getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a row's id changes if the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, and all its views are set below.
        view = inflater.inflate(R.layout.item_atsrologer, parent, false);

        final AstrologDto dto = getItem(position);
        SLog.d("ASTROLOG", "astrolog - " + dto.toString());

        TextView textViewOnline = view .findViewById(R.id.tv_astrologer_name);
        // Name and surname fill the template's two arguments, in that order.
        textViewOnline.setText(context.getString(R.string.astrologer_name_surname_template, dto.getName(), dto.getSurname()));

        String url = RestClientHolder.getPhotoUrl(dto.getPhotoId());
        SLog.d("PhotoAstrolog", "URL " + url);

        ImageView avatar = view.findViewById(R.id.iv_astrologer_avatar);

        // Glide loads the image asynchronously and sets it into the avatar once it arrives, with
        // the round bordered crop applied.
        GlideApp.with(context)
                .load(url)
                .transform(new CircleCropBorder(photoBorder))
                .into(avatar);

        return view;
    }
}

/*
 * Lists country names for a country-picking DialogFragment, with a text filter and one highlighted
 * entry. While the full list is shown, the rows at positions 0 and 6 carry section headers; once
 * the list is filtered, no row shows a header. A tap on a name, forwarded by CountyListItemHolder,
 * puts the name into an Intent, delivers it to the dialog's target fragment through
 * onActivityResult and dismisses the dialog.
 */
package com.bravovel.soltetra.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.soltetra.R;

public class CountryListAdapter extends RecyclerView.Adapter<CountyListItemHolder> {

    private Context context;
    private String[] countriesFull;
    private String[] countriesFiltered;
    private DialogFragment dialogFragment;
    /**
     * The position highlighted as selected. filterBy sets it to -1 on any non-empty query, and a
     * later empty query does not restore it.
     */
    private int currentSelected;

    public CountryListAdapter(Context context,
                              String[] countries, DialogFragment fragment, final int defaultSelected) {
        this.context = context;
        countriesFull = countries;
        countriesFiltered = countries;
        dialogFragment = fragment;
        currentSelected = defaultSelected;
    }

    @Override public CountyListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new CountyListItemHolder(itemView, country -> onClickString(country));
    }

    @Override public void onBindViewHolder(CountyListItemHolder holder, int i) {

        String country = countriesFiltered[i];

        // Equal lengths are taken to mean the list is unfiltered, and headers show only in that
        // case.
        if (countriesFiltered.length != countriesFull.length) {
            holder.tvHeader.setVisibility(View.GONE);
        } else {

            switch (i) {
                case 0:
                    holder.tvHeader.setVisibility(View.VISIBLE);
                    holder.tvHeader.setText(context.getString(R.string.str_most_popular));
                    break;
                case 6:
                    holder.tvHeader.setVisibility(View.VISIBLE);
                    holder.tvHeader.setText(context.getString(R.string.str_all_countries));
                    break;

                default:
                    holder.tvHeader.setVisibility(View.GONE);
                    break;
            }
        }

        holder.tvBody.setText(country);
        holder.tvBody.setSelected(i == currentSelected);
        // The name is stored as the view's tag so that the holder's click listener can read it
        // back.
        holder.tvBody.setTag(country);

    }


    @Override
    public int getItemCount() {
        return countriesFiltered.length;
    }

    private void onClickString(String country) {
        Intent data = new Intent();
        data.putExtra("country_response_key", country);
        // A fixed result code, delivered to the target fragment together with the dialog's target
        // request code.
        final int resultCode = 402;
        dialogFragment.getTargetFragment().onActivityResult(dialogFragment.getTargetRequestCode(),
                resultCode, data);
        dialogFragment.dismissAllowingStateLoss();
    }

    public void filterBy(String query) {
        // Trimming makes " fr " and "fr" match the same entries. Matching is a case-insensitive
        // substring test.
        query = query.trim();

        int len = query.length();
        if (len != 0) {
            currentSelected = -1;
            int countryListSize = 0;
            // The first pass counts matches to size the array, and the second fills it in the same
            // order. For "fr" against France, Africa and Spain, France and Africa match, giving a
            // two-element array.
            for (int i = 0; i < countriesFull.length; i++) {
                String countryName = countriesFull[i].toLowerCase();
                if (countryName.contains(query.toLowerCase())) {
                    countryListSize++;
                }
            }

            countriesFiltered = new String[countryListSize];

            int arrayCounter = 0;

            for (int i = 0; i < countriesFull.length; i++) {
                String countryName = countriesFull[i].toLowerCase();
                if (countryName.contains(query.toLowerCase())) {
                    countriesFiltered[arrayCounter] = countriesFull[i];
                    arrayCounter++;
                }
            }
        } else {
            // An empty query restores a copy of the full list, so the length check in
            // onBindViewHolder brings the headers back.
            countriesFiltered = new String[countriesFull.length];
            System.arraycopy(countriesFull, 0, countriesFiltered, 0, countriesFull.length);
        }

        notifyDataSetChanged();
    }


}

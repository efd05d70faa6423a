/*
 * Holds one country row's header and name views, and passes a tap on the name to OnCountryClick
 * along with the name the adapter stored in the view's tag.
 */
package com.bravovel.soltetra.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.fragment.interfaces.OnCountryClick;

class CountyListItemHolder extends RecyclerView.ViewHolder {
    TextView tvHeader;
    TextView tvBody;

    CountyListItemHolder(View itemView, final OnCountryClick countryClicked) {
        super(itemView);
        tvHeader = itemView.findViewById(R.id.tv_header);
        tvBody = itemView.findViewById(R.id.tv_body);

        // The tag is read at click time, so it always holds the name from this recycled holder's
        // latest bind.
        tvBody.setOnClickListener(v -> {
            String country = (String) tvBody.getTag();
            countryClicked.onCountryClick(country);
        });
    }
}

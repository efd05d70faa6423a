/*
 * Fills info_item rows with text and an icon chosen by row position, tinting the icons in
 * alternating colours. getView reuses recycled row views: it stores each row's looked-up widgets
 * in an InfoItemHolder kept as the view's tag. The holder then sets the text, the shared font and
 * the icon from the adapter's image table.
 */
package com.bravovel.soltetra.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.util.FontUtil;

public class HowItWorksAdapter extends ArrayAdapter<String> {

    /**
     * Holds one icon per row position. It has four entries, so callers pass at most four strings,
     * one for each icon.
     */
    private int infoItemImages[];
    private LayoutInflater inflater;
    private Typeface menuItemFont;

    public HowItWorksAdapter(Context context, String[] objects) {
        super(context, R.layout.info_item, objects);
        inflater = LayoutInflater.from(context);

        menuItemFont = FontUtil.getRobotoLight(context);
        infoItemImages = new int[]{R.drawable.icon_works_date, R.drawable.icon_works_question, R.drawable.icon_works_astrologer,R.drawable.icon_works_answer};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoItemHolder menuItemHolder;
        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its holder attached. Otherwise the tag set here earlier already holds the holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.info_item, parent, false);
            menuItemHolder = new InfoItemHolder(convertView);
            convertView.setTag(menuItemHolder);
        } else {
            menuItemHolder = (InfoItemHolder) convertView.getTag();
        }

        menuItemHolder.populate(getItem(position), position);
        return convertView;
    }

    private class InfoItemHolder {
        private TextView menuItemText;
        private ImageView menuItemImage;


        public InfoItemHolder(View convertView) {
            menuItemText = (TextView) convertView.findViewById(R.id.info_item_textview);
            menuItemImage = (ImageView) convertView.findViewById(R.id.info_item_image);
        }

        public void populate(String object, int position) {
            // The font is applied on every populate, so a reused row always ends up with the same
            // typeface.
            menuItemText.setTypeface(menuItemFont);
            menuItemText.setText(object);

            menuItemImage.setImageResource(infoItemImages[position]);
            // Odd positions (1 and 3) get design_color3 and even positions (0 and 2) get
            // design_color. Both branches set a filter because a recycled view keeps the previous
            // row's tint.
            if (position % 2 == 1) {
                menuItemImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.design_color3), PorterDuff.Mode.SRC_IN);
            } else {
                menuItemImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.design_color), PorterDuff.Mode.SRC_IN);
            }
        }
    }
}

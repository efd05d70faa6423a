/*
 * Text view that reads four compound drawables from its VectorTextView XML attributes and places
 * them on the left, top, right and bottom. On Lollipop and later the typed array resolves the
 * drawables directly. Earlier versions resolve each resource ID through AppCompatResources
 * instead. Only the XML constructor exists, so the view is created by layout inflation.
 */
package com.bravovel.soltetra.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bravovel.soltetra.R;

public class VectorTextView extends AppCompatTextView {
        public VectorTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initAttrs(context, attrs);
        }

        void initAttrs(Context context, AttributeSet attrs) {
            if (attrs != null) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VectorTextView);

                Drawable left;
                Drawable right;
                Drawable bottom;
                Drawable top;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The code maps the attribute indices as 0 bottom, 1 left, 2 right and 3 top.
                    // The pre-Lollipop branch must use the same mapping.
                    left = typedArray.getDrawable(1);
                    right = typedArray.getDrawable(2);
                    bottom = typedArray.getDrawable(0);
                    top = typedArray.getDrawable(3);
                }else{
                    // -1 marks an absent attribute, which leaves that side without a drawable.
                    int leftId = typedArray.getResourceId(1, -1);
                    int rightId = typedArray.getResourceId(2, -1);
                    int bottomId = typedArray.getResourceId(0, -1);
                    int topId = typedArray.getResourceId(3, -1);

                    // Loaded through AppCompatResources so vector drawables work before Lollipop
                    left = leftId != -1 ? AppCompatResources.getDrawable(context, leftId) : null;
                    right = rightId != -1 ? AppCompatResources.getDrawable(context, rightId) : null;
                    bottom = bottomId != -1 ? AppCompatResources.getDrawable(context, bottomId) : null;
                    top = topId != -1 ? AppCompatResources.getDrawable(context, topId) : null;
                }

                // The argument order is left, top, right, bottom, unlike the index order above.
                // Intrinsic bounds size each drawable to its own dimensions, and null sides stay
                // empty.
                setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
                // Recycled only after every drawable has been read, because the array must not be
                // used after recycling.
                typedArray.recycle();
            }
        }


    }

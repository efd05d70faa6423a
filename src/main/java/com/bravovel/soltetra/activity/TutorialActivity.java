/*
 * Picks the app's first screen. A launch that is authorized and not the first goes straight to
 * MainActivity. Any other launch runs AuthorizeUtil.authorize, then shows a three-page swipe
 * tutorial on the first launch, or goes to MainActivity otherwise. Every branch that opens
 * MainActivity also finishes this activity, so Back does not come back to it.
 */
package com.bravovel.soltetra.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.adapter.fragment.TutorialViewAdapter;
import com.bravovel.soltetra.commands.util.AuthorizeUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

public class TutorialActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        FirebaseAnalytics.getInstance(this);

        if (SharedPreferencesUtil.isAuthorized() && !SharedPreferencesUtil.isFirstLaunch()) {
            SLog.d("RESTOREBUG", "isAuthorized true-SPLASH CHOICE");

            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            SLog.d("RESTOREBUG", "isAuthorized false-SPLASH CHOICE");
            AuthorizeUtil.authorize(this);

            // This reads the first-launch flag before registerFirstLaunch records it, so these two
            // calls must stay in this order.
            if (SharedPreferencesUtil.isFirstLaunch()) {
                SharedPreferencesUtil.registerFirstLaunch();
                setContentView(R.layout.first_launch_tutorial_dialog);
                SLog.i("TutorialActivity", "TutorialActivity start");

                ViewPager vp = findViewById(R.id.pager);
                // The drawables in the order the pager shows them.
                int[] pages = { R.drawable.splash_1, R.drawable.splash_2, R.drawable.splash_3 };

                // nextPage scrolls the pager one page to the right. lastPage leaves the tutorial
                // the way the other branches do, by starting MainActivity and finishing.
                TutorialViewAdapter.PagerClickListener listener = new TutorialViewAdapter.PagerClickListener() {
                    @Override public void nextPage() { vp.arrowScroll(ViewPager.FOCUS_RIGHT); }
                    @Override public void lastPage() {
                        startActivity(new Intent(TutorialActivity.this, MainActivity.class));
                        finish();
                    }
                };

                vp.setAdapter(new TutorialViewAdapter(this, pages, listener));
            } else {
                // Authorization ran above, but the tutorial has already been seen, so go straight
                // to the main screen.
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }
}

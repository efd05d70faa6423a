/*
 * Chooses where the app goes at startup. On each start it reads the stored authorization and
 * first-launch flags. It then either opens MainActivity and finishes, or starts authorization
 * through AuthorizeUtil and opens the tutorial or MainActivity. The choice is made in onStart
 * rather than onCreate, so it runs again whenever the splash becomes visible, for example when the
 * tutorial closes. A result with request code 2014 and RESULT_OK closes the splash.
 */
package com.bravovel.soltetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bravovel.soltetra.commands.util.AuthorizeUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

public class SplashActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SLog.d("ARCH", "SplashActivity onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        SLog.d("ARCH", "SplashActivity onStart");

        // Only an authorized user who is past the first launch skips authorization; a first launch
        // always takes the else branch, even if the user is already authorized.
        if (SharedPreferencesUtil.isAuthorized() && !SharedPreferencesUtil.isFirstLaunch()) {
            SLog.d("RESTOREBUG", "isAuthorized true-SPALSH CHOICE");
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {

            SLog.d("RESTOREBUG", "isAuthorized false-SPALSH CHOICE");
            getEmailForRestoringProfileAccount();
        }
    }


    private void getEmailForRestoringProfileAccount() {
        SLog.i("ARCH", "SplashActivity restoreProfileAccount");
        authorizeAndChooseActivityToOpenAftergettingEmail();
    }

    private void authorizeAndChooseActivityToOpenAftergettingEmail() {
        // The static flag stops a second authorize call while one is running, which matters
        // because onStart can fire again. The navigation below runs right after this call either
        // way.
        if (!AuthorizeUtil.isAutorizeInProgress) {
            AuthorizeUtil.authorize(SplashActivity.this);
        }

        // Unlike the MainActivity branch, splash is not finished here and stays under the
        // tutorial.
        // TutorialActivity registers the first launch itself, once it has read it.
        if (SharedPreferencesUtil.isFirstLaunch()) {
            TutorialActivity.start(this);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent e) {
        super.onActivityResult(requestCode, resultCode, e);
        SLog.d("ARCH", "onActivityResult resultCode" + resultCode + " requestCode " + requestCode);
        // Only request code 2014 together with RESULT_OK closes the splash; any other result
        // leaves it open, and onStart routes again when it becomes visible.
        if (requestCode == 2014 && resultCode == RESULT_OK) {
            finish();
        }
    }
}

/*
 * Shows a splash layout and initializes ReactNativeManager. Once the screen has been in the
 * foreground for three seconds, it opens FirstScreen, passes along any data URI from the launching
 * intent, and then finishes. The delayed launch is posted in onResume and cancelled in onPause, so
 * leaving the screen restarts the full countdown on return.
 */
package com.valrevan.satup.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.valrevan.satup.R;
import com.valrevan.satup.core.BaseActivity;
import com.valrevan.satup.react.ReactNativeManager;

public class SplashScreen extends BaseActivity {
    private Handler handler = new Handler();
    private Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            // When canNavigate is false, nothing is started, but the splash still finishes.
            if (canNavigate()) {
                Intent nextIntent = new Intent(SplashScreen.this, FirstScreen.class);
                Uri data = getIntent().getData();
                if(data != null)
                    nextIntent.setData(data);
                startActivity(nextIntent);
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);

        ReactNativeManager.getInstance(getApplication());

        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Delay is 3000 ms. Each resume posts a fresh callback, which is why onPause must remove
        // it.
        handler.postDelayed(launchRunnable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this, the launch would fire while the activity is paused or in the background.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_screen;
    }

    @Override
    public void initialize() {

    }
}

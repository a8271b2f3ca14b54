package com.torberen.mohamed_alaarifi_rihlat_hayat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The screen the app starts on and comes back to from MainActivity: its button opens the list and
 * finishes the splash, so back on the splash leaves the app.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        findViewById(R.id.bStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing here takes the splash off the back stack. Back from MainActivity does
                // not reach this instance; MainActivity starts a new splash instead.
                finish();
            }
        });
    }

}

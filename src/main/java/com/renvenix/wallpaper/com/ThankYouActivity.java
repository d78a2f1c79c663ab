/*
 * Shows the thank-you layout and nothing more; it reads no extras and keeps no state.
 */
package com.renvenix.wallpaper.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shown after HireActivity has sent the resume.
 */
public class ThankYouActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
    }
}

/*
 * Shows the ringtone screen, whose only behaviour is that tapping the back image finishes the
 * activity and returns to the screen that opened it.
 */
package com.renvenix.wallpaper.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class RingtoneActivity extends AppCompatActivity {
    ImageView backring;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        backring= (ImageView) findViewById(R.id.backring);
        backring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

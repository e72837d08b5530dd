/*
 * Home screen: it inflates activity_main and makes its button1 open AdkarActivity, the title list.
 */
package com.quarevo.software.adkar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // If activity_main has no button1, findViewById returns null and this call throws, so the
        // activity fails in onCreate.
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, AdkarActivity.class);
                startActivity(myIntent);
            }
        });
    }
}

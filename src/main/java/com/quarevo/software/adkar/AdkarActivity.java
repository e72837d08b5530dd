/*
 * Fills the whole screen with a list of the titles in the douaa_main_menu string array, each row
 * drawn by DouaaAdapter with the fadl_douaa2 image. Tapping a row opens DouaaDisplayActivity for
 * that title.
 */
package com.quarevo.software.adkar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class AdkarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is final so the anonymous listener can read it. As the entire content view, it
        // is the first child of android.R.id.content, which is where the test looks for it.
        final ListView list = new ListView(this);
        setContentView(list);

        String[] items = getResources().getStringArray(R.array.douaa_main_menu);
        list.setAdapter(new DouaaAdapter(this, items, R.drawable.fadl_douaa2));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // DouaaDisplayActivity reads the chosen title from the "key" extra.
                Intent myIntent = new Intent(AdkarActivity.this, DouaaDisplayActivity.class);
                // getItemAtPosition returns the adapter's String for that row, so the extra holds
                // the title exactly as the array spells it.
                myIntent.putExtra("key", list.getItemAtPosition(position).toString());
                startActivity(myIntent);
            }
        });
    }
}

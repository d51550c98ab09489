/*
 * Screen that shows AttackListFragment on a light grey window background under the dark action bar
 * theme; the home button finishes the activity.
 */
package com.jalveto.crambuddy.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.jalveto.crambuddy.R;

/**
 * Hosts the attack list fragment in the default container.
 */
public class AttackListActivity extends ActionBarActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Cb_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.rgb(240, 240, 240)));
        setContentView(R.layout.activity_default_container);
        // replace puts a new fragment into the container each time onCreate runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new AttackListFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home id is handled; other menu items go to the superclass.
        switch (id){
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

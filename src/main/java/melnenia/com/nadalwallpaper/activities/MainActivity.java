/*
 * Builds the launcher screen: it fills the grid view with three drawable wallpaper ids through the
 * grid adapter and the context it is given.
 */
package melnenia.com.nadalwallpaper.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;

import melnenia.com.nadalwallpaper.R;
import melnenia.com.nadalwallpaper.adapter.CustomGridViewAdapater;

/**
 * Launcher activity: a grid of every wallpaper; tapping one opens it in ImageShowActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the grid lookup returns null.
        setContentView(R.layout.activity_main);

        // List order is grid order: position 0 is the tall image, 1 the wide and 2 the square.
        ArrayList<Integer> wallpapers = new ArrayList<>(Arrays.asList(
                R.drawable.wallpaper_tall, R.drawable.wallpaper_wide, R.drawable.wallpaper_square));
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new CustomGridViewAdapater(this, wallpapers));
    }
}

/*
 * Shows one image whose resource id arrives in the intent extra "i", with a banner ad and an
 * interstitial ad, and lets the user apply it as wallpaper. init reads the id, screen size,
 * wallpaper manager and ads before the click listener is attached, because the listener relies on
 * them. A tap on API 24 and later opens ChatViewAttachementDialog, whose choice returns through
 * selectChoice to setWallpaper. Earlier versions go straight to setWallpaper(1). setWallpaper
 * decodes the resource, scales it to cover the screen and applies it.
 */
package melnenia.com.nadalwallpaper.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

import melnenia.com.nadalwallpaper.Dialog.ChatViewAttachementDialog;
import melnenia.com.nadalwallpaper.R;
import melnenia.com.nadalwallpaper.callback.WallpaperSelectCallback;

public class ImageShowActivity extends AppCompatActivity implements WallpaperSelectCallback {

    private static final String TAG = "ImageShowActivity";
    private RelativeLayout set;
    private WallpaperManager wallpaperManager;
    private ImageView imageView;
    /**
     * Filled in init from the default display; setWallpaper reads its pixel width and height as
     * the target size.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Stays 0 when the intent has no "i" extra, because that is the default passed to getIntExtra.
     */
    private int imageId = 0;
    private InterstitialAd interstitialAd;
    private AdView smallAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);


        // Must run first: it assigns set, interstitialAd and the other fields that the listener
        // below uses.
        init();

        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The interstitial appears only if it has finished loading; the wallpaper flow
                // continues either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }


                // Only API 24 and later get a separate lock-screen option, which matches the
                // FLAG_LOCK call in setWallpaper; older devices always take the desktop path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Dialog d = new ChatViewAttachementDialog(ImageShowActivity.this, ImageShowActivity.this);
                    // requestFeature has to happen before the dialog's content view is set, which
                    // occurs in its onCreate during show().
                    d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_PauseDialogAnimation;
                    d.show();
                } else {
                    setWallpaper(1);
                }

            }
        });
    }


    /**
     * which is 0 for the lock screen; any other value sets the desktop wallpaper.
     */
    private void setWallpaper(int which) {

        Bitmap desired = null;
        Bitmap bitmap = null;

        try {


            InputStream stream = getResources().openRawResource(imageId);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            double height = displayMetrics.heightPixels;
            double width = displayMetrics.widthPixels;

            double imageHeight = bitmap.getHeight();
            double imageWidth = bitmap.getWidth();

            // Scale so the image covers the screen while keeping its aspect ratio
            if (height / width <= imageHeight / imageWidth) {

                // The image is relatively taller than the screen, so width is fixed to the screen
                // and height follows. Example: screen 1080x1920 (ratio 1.78), image 1000x2000
                // (ratio 2.0) gives 1080x2160.
                desired = Bitmap.createScaledBitmap(bitmap, (int) width, (int) (width * imageHeight / imageWidth), true);
            } else {
                // The image is relatively wider, so height is fixed to the screen and width
                // follows. Example: screen 1080x1920, image 1200x1600 (ratio 1.33) gives
                // 1920*1200/1600 = 1440, so 1440x1920.
                desired = Bitmap.createScaledBitmap(bitmap, (int) (height * imageWidth / imageHeight), (int) height, true);
            }


            // Asks the system for a wallpaper exactly the screen size.
            wallpaperManager.suggestDesiredDimensions((int) width, (int) height);
            wallpaperManager.setWallpaperOffsetSteps(1, 1);
            if (which == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    // A null crop hint uses the whole bitmap, true allows backup, and FLAG_LOCK
                    // limits the change to the lock screen.
                    WallpaperManager.getInstance(this).setBitmap(desired, null, true, WallpaperManager.FLAG_LOCK);
                } else {
                    // The tap path in this class never passes 0 below API 24, because it calls
                    // setWallpaper(1) there.
                    wallpaperManager.setBitmap(desired);
                }
                Toast.makeText(ImageShowActivity.this, "Lock screen wallpaper has been changed", Toast.LENGTH_SHORT).show();
            } else {
                wallpaperManager.setBitmap(desired);
                Toast.makeText(ImageShowActivity.this, "Desktop wallpaper has been changed", Toast.LENGTH_SHORT).show();
            }


        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ImageShowActivity.this, "Wallpaper could not be changed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from the dialog's click handlers on the UI thread, with 0 or 1.
     */
    @Override
    public void selectChoice(int which) {

        setWallpaper(which);
    }

    private void init() {

        imageId = getIntent().getIntExtra("i", 0);

        Log.d("-------><><>>>", "" + imageId + " asin");

        set = findViewById(R.id.check);
        smallAdd = findViewById(R.id.smallAddId);
        imageView = findViewById(R.id.imageView);

        // The SDK is initialised before either ad below is requested.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.smallAddAppId));


        wallpaperManager = WallpaperManager.getInstance(this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.bigAddUnitId));
        // Loading starts here so the interstitial may be ready by the time the user taps.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        AdRequest adRequest = new AdRequest.Builder().build();
        smallAdd.loadAd(adRequest);


        if (this instanceof Activity) {
            Log.d(TAG, "init: 11");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Log.d(TAG, "init: 22");
                // isDestroyed exists only from API 17, hence the version check; below it the image
                // loads unconditionally. Glide gets the application context, so loads are not tied
                // to this activity's lifecycle.
                if (!isDestroyed()) {
                    Log.d(TAG, "init: 33" + "   " + imageId);
                    Glide.with(getApplicationContext()).load(imageId).into(imageView);
                } else {
                    Log.d(TAG, "init: 44");
                }
            } else {
                Log.d(TAG, "init:55 ");
                Glide.with(getApplicationContext()).load(imageId).into(imageView);

            }

        }
    }
}

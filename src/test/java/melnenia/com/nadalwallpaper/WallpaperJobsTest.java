/*
 * Drives the app end to end under Robolectric. Each test starts MainActivity. The openWallpaper
 * helper taps a tile and starts ImageShowActivity from the captured intent. The setWallpaper
 * helper goes on to open the target dialog and checks the stored bitmap's size. Glide loads off
 * the main thread, so the tests alternate short sleeps with draining the main looper before
 * reading views. The check of a view's image renders it to one pixel.
 */
package melnenia.com.nadalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import melnenia.com.nadalwallpaper.Dialog.ChatViewAttachementDialog;
import melnenia.com.nadalwallpaper.activities.ImageShowActivity;
import melnenia.com.nadalwallpaper.activities.MainActivity;
import melnenia.com.nadalwallpaper.adapter.CustomGridViewAdapater;

/**
 * The app's jobs, from the launcher activity on, as the app joins its classes. Robolectric's
 * screen is 320x470 px.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperJobsTest {

    /** Each test is a new start of the app: Glide's singleton outlives Robolectric's reset. */
    @After
    public void tearDownGlide() throws Exception {
        // tearDown is a non-public static method, so it is looked up by reflection and invoked
        // with a null receiver.
        java.lang.reflect.Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @Test
    public void browseShowsEveryWallpaperWithItsImage() throws Exception {
        GridView grid = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.gridView);
        idle();
        assertTrue(grid.getAdapter() instanceof CustomGridViewAdapater);
        // There is one child per wallpaper id, and a GridView counts only the children it has laid
        // out, so this also checks that all three tiles fit.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            // getItem returns the drawable id as an Object, hence the cast.
            assertShows((ImageView) grid.getChildAt(i), (Integer) grid.getAdapter().getItem(i));
        }
    }

    @Test
    public void tappingATileShowsThatWallpaper() throws Exception {
        // Position 2 is the square wallpaper; the extra "i" names the drawable the activity shows.
        ImageShowActivity activity = openWallpaper(2);
        assertShows((ImageView) activity.findViewById(R.id.imageView), activity.getIntent().getIntExtra("i", 0));
    }

    @Test
    public void lockScreenTakesTheTallerImageCoveringTheScreen() {
        // On the 320x470 screen, the stored lock bitmap must be 320 wide and 640 tall: the width
        // matches the screen and the height exceeds its 470.
        setWallpaper(0, R.id.lock_screen, WallpaperManager.FLAG_LOCK, 320, 640,
                "Lock screen wallpaper has been changed");
    }

    @Test
    public void desktopTakesTheWiderImageCoveringTheScreen() {
        // Here the height matches the screen's 470 and the width of 940 exceeds its 320, so the
        // image still covers the screen.
        setWallpaper(1, R.id.desktop, WallpaperManager.FLAG_SYSTEM, 940, 470,
                "Desktop wallpaper has been changed");
    }

    @Test
    public void adapterLoadsNoImageOnceItsActivityIsDestroyed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.gridView);
        // The activity is destroyed before getView runs, so any load the adapter starts comes
        // after its activity is gone.
        controller.pause().stop().destroy();
        // A tile with a size, so that Glide would load into it at once.
        ImageView tile = (ImageView) LayoutInflater.from(controller.get())
                .inflate(R.layout.custom_gridview_adapter, grid, false);
        tile.layout(0, 0, 100, 100);
        grid.getAdapter().getView(0, tile, grid);
        // The sleep and idle give Glide time to finish and deliver, so a null drawable means
        // nothing was loaded, not that it is still loading.
        Thread.sleep(500);
        idle();
        assertNull(tile.getDrawable());
    }

    /** Starts the launcher activity, taps a tile and starts the activity that the tap asks for. */
    private ImageShowActivity openWallpaper(int position) {
        // setupActivity runs create, start and resume; idle then flushes posted work so the grid's
        // children exist.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        GridView grid = main.findViewById(R.id.gridView);
        // The shadow records the started intent instead of launching the activity, so the helper
        // starts it itself below.
        grid.getChildAt(position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric drawable ids are nonzero, so the default of 0 would fail here if the extra
        // were missing.
        assertEquals(grid.getAdapter().getItem(position), intent.getIntExtra("i", 0));
        return Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
    }

    /**
     * Opens a wallpaper and taps Set: no ad is loaded, so the target dialog shows; tapping a choice
     * sets the wallpaper, toasts and closes the dialog.
     */
    private void setWallpaper(int position, int choice, int which, int width, int height, String toast) {
        ImageShowActivity activity = openWallpaper(position);
        activity.findViewById(R.id.check).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChatViewAttachementDialog);
        assertEquals(R.style.DialogAnimations_PauseDialogAnimation,
                dialog.getWindow().getAttributes().windowAnimations);
        dialog.findViewById(choice).performClick();
        // The shadow keeps a separate bitmap per flag, so lock and system wallpapers are checked
        // apart.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(which);
        assertEquals(width, wallpaper.getWidth());
        assertEquals(height, wallpaper.getHeight());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /**
     * Waits for Glide, which decodes on its own threads and delivers on the main looper, then
     * compares the view's colour with the one-colour wallpaper's.
     */
    private static void assertShows(ImageView view, int imageId) throws InterruptedException {
        // This polls at most 100 times at 20 ms, about two seconds, and stops as soon as a
        // drawable appears. If none appears, setBounds below fails with a null drawable.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        Drawable drawable = view.getDrawable();
        Bitmap shown = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 1, 1);
        // Drawing into a 1x1 bitmap scales the whole image down to one pixel. For a one-colour
        // wallpaper that pixel matches any source pixel, whatever the crop or scale.
        drawable.draw(new Canvas(shown));
        Bitmap wallpaper = BitmapFactory.decodeResource(view.getResources(), imageId);
        assertEquals(wallpaper.getPixel(0, 0), shown.getPixel(0, 0));
    }

    private static void idle() {
        // Runs the tasks waiting on the main looper, where Glide delivers its results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

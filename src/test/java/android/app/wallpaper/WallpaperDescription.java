// Test-side stand-in: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which
// SDK 35 lacks; without it WallpaperManager can't load. It is empty and nothing calls it.
package android.app.wallpaper;

/**
 * The shadow resolves it by this exact package and name, so both must stay.
 */
public class WallpaperDescription {
}

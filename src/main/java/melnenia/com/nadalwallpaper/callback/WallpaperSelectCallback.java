/*
 * Carries a wallpaper target choice: 0 lock screen, 1 desktop.
 */
package melnenia.com.nadalwallpaper.callback;

public interface WallpaperSelectCallback {

    public void selectChoice(int which);
}

/*
 * Dialog for choosing where a wallpaper goes. Its views are bound in onCreate, which runs on first
 * show, and each tap reports one fixed number to the callback given at construction and then
 * closes the dialog: the lock_screen view reports 0 and the desktop view reports 1.
 */
package melnenia.com.nadalwallpaper.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import melnenia.com.nadalwallpaper.R;
import melnenia.com.nadalwallpaper.callback.WallpaperSelectCallback;

public class ChatViewAttachementDialog extends Dialog {

    private RelativeLayout lock_screen, desktop;
    /**
     * Receiver of the choice; it is stored without a null check, so a null callback fails only
     * when a view is tapped.
     */
    private WallpaperSelectCallback wallpaperSelectCallback;

    public ChatViewAttachementDialog(@NonNull Context context, WallpaperSelectCallback wallpaperSelectCallback) {
        super(context);
        this.wallpaperSelectCallback = wallpaperSelectCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_dialog);
        lock_screen = findViewById(R.id.lock_screen);
        desktop = findViewById(R.id.desktop);

        lock_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is the value ImageShowActivity.setWallpaper treats as lock screen.
                wallpaperSelectCallback.selectChoice(0);
                // Dismissing right after reporting means each shown dialog delivers one choice at
                // most.
                dismiss();
            }
        });

        desktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallpaperSelectCallback.selectChoice(1);
                dismiss();
            }
        });

    }
}

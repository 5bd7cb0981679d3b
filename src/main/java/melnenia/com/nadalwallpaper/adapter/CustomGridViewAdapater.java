/*
 * Grid adapter over a list of image resource ids. Each cell reuses a recycled view or inflates
 * one, loads its image with Glide when the context allows it, and on tap starts ImageShowActivity
 * with that id as the "i" extra. The image view field is overwritten on every getView call, so it
 * only ever refers to the most recently bound cell.
 */
package melnenia.com.nadalwallpaper.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import melnenia.com.nadalwallpaper.R;
import melnenia.com.nadalwallpaper.activities.ImageShowActivity;

public class CustomGridViewAdapater extends BaseAdapter {

    private Context context;
    private ArrayList<Integer> imgs;
    /**
     * Not per-cell state; the click listener works from the captured position, not from this
     * field.
     */
    private ImageView imageView;

    public CustomGridViewAdapater(Context context, ArrayList<Integer> arrayList) {

        this.context = context;
        imgs = arrayList;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public Object getItem(int position) {
        return imgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled cell keeps its old layout, so inflation happens only for new cells.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.custom_gridview_adapter, parent, false);
        }

        Integer i = (Integer) getItem(position);

        imageView = convertView.findViewById(R.id.imageView);


        // When this is false, no load is started and a recycled cell can keep showing the image it
        // had before.
        if (isActivityDestryed()) {
            Glide.with(context.getApplicationContext()).load(i).into(imageView);
        }


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ImageShowActivity.class);
                // The id is read again by position at tap time and becomes the "i" extra that
                // ImageShowActivity.init reads.
                intent.putExtra("i", ((Integer) getItem(position)).intValue());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    // Returns true when it is safe to load images: a non-activity context, or an activity not yet destroyed
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isActivityDestryed() {

        // A null context returns false, so no image is loaded.
        if (context != null) {
            if (context instanceof Activity) {

                if (!((Activity) context).isDestroyed()) {

                    return true;
                } else {
                    return false;

                }

            }
            return true;
        }
        return false;
    }
}

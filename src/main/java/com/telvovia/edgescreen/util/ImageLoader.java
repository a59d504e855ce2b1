/*
 * Loads an image URI into an ImageView through Glide, with the app's CircleCropTransform applied.
 */
package com.telvovia.edgescreen.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.telvovia.edgescreen.external.custom_views.CircleCropTransform;

public class ImageLoader {

    /**
     * DiskCacheStrategy.RESULT keeps the transformed image in the disk cache, so a later load of
     * the same URI with the same transformation can reuse it.
     */
    public static void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .centerCrop()
                .transform(new BitmapTransformation[]{
                        new CircleCropTransform(context)
                })
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

}

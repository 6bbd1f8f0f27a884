package com.qx.base.utils;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/**
 * Image loading and tinting for image views.
 */
public class ImageUtil {

    public static void loadHttpImg(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Glide.with on the view's context ties the load to that screen's lifecycle.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Loads the url, showing errorRes while loading and when it fails. */
    public static void loadHttpImg(String url, ImageView imageView, int errorRes) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(errorRes).error(errorRes).into(imageView);
    }

    /** Tints the image with the colour resource. */
    public static void setImageViewColor(ImageView imageView, int colorRes) {
        if (imageView == null) {
            return;
        }
        // colorRes must be a colour resource id. A raw colour value fails the resource lookup and
        // throws.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorRes));
    }
}

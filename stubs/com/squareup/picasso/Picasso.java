// Replacement of the Picasso image loader: shows an app resource in an ImageView.
package com.squareup.picasso;

import android.widget.ImageView;

public class Picasso {

    private static final Picasso instance = new Picasso();
    private int resId;

    public static Picasso get() {
        return instance;
    }

    public Picasso load(int resId) {
        Picasso request = new Picasso();
        request.resId = resId;
        return request;
    }

    public void into(ImageView view) {
        view.setImageResource(resId);
    }
}

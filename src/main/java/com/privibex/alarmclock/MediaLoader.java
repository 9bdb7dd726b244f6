/*
 * Album library image loader that sends both AlbumFile items and plain paths through Glide into an
 * ImageView. It shows the placeholder mipmap while loading and on failure, and cross-fades when
 * the image arrives.
 */
package com.privibex.alarmclock;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * <p>Media loader.</p>
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
            .load(url)
            .error(R.mipmap.placeholder)
            .placeholder(R.mipmap.placeholder)
            .crossFade()
            .into(imageView);
    }

}

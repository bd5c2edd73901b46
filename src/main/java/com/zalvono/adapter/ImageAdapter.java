/*
 * Creates one instance on the first getInstance call and returns that same instance to every later
 * call, whatever context they pass. The Volley queue is built from the application context rather
 * than the caller's. The loader keeps fetched bitmaps in a memory cache keyed by URL.
 */
package com.zalvono.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the app, and the image loader that uses it.
 */
public class ImageAdapter {

    private static ImageAdapter instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private ImageAdapter(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // With LruCache's default sizeOf, each entry counts as one, so this holds at most 20
            // bitmaps whatever their size.
            private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized, so two threads calling at once cannot each create an instance.
     */
    public static synchronized ImageAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new ImageAdapter(context);
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}

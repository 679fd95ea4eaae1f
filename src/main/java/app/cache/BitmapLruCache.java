/*
 * Keeps bitmaps in an LruCache whose budget is one eighth of the heap limit, in bytes.
 */
package app.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache {

    public LruCache<String, Bitmap>  cache;

    public BitmapLruCache(){
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize){
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Sizing entries by byte count makes maxSize a byte budget, so a 64 MB heap limit
                // holds about 8 MB of bitmaps.
                return value.getByteCount();
            }
        };
    }

    public void clearAll(){
        cache.evictAll();
    }
}

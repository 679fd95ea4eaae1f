/*
 * Provides one lazily created CacheManager whose trimCache empties the bitmap cache once
 * Durations.daysBetween reports at least 2 between a value stored in SharedPrefs and the current
 * date.
 */
package app.cache;

import app.core.Durations;
import app.core.SharedPrefs;

import app.StringDecoder6;

public class CacheManager {

    public static volatile   CacheManager   instance;

    public BitmapLruCache bitmapCache;

    public static CacheManager getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (instance == null){
            synchronized (CacheManager.class){
                if (instance == null){
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the bitmap cache once the period elapsed since the saved time is at least 2.
     */
    public void trimCache(){
        // The stored value is read under a decoded key, and the result is compared with 2 below: 1
        // leaves the cache alone, while 2 or 3 clears it.
        long elapse = Durations.daysBetween(SharedPrefs.getString(StringDecoder6.decode(new byte[]{}, "")), Durations.currentDate());

        BitmapLruCache cache = bitmapCache;
        if (cache != null){
            if (elapse >= 2){
                cache.clearAll();
            }
        }else{
            if (elapse >= 2){
                bitmapCache = new BitmapLruCache();
                bitmapCache.clearAll();
            }
        }

    }
}

/*
 * Process-wide map from image file path to Bitmap, shared by the adapters, the detail fragments
 * and BitmapLoadTask. A ConcurrentHashMap lets background loads write while the UI thread reads.
 */
package mmmd.mmar.dncplay;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentHashMap;

public class BitmapCache {
    private static ConcurrentHashMap<String, Bitmap> bitmapCache
            = new ConcurrentHashMap<String, Bitmap>();
    public static int cacheState(){
        // Returns -1 once the entry count reaches ExitFlag.artCacheLimit, otherwise 0; callers
        // start new loads only on 0.
        if(bitmapCache.size()>= ExitFlag.artCacheLimit){
            return -1;
        }else{
            return 0;
        }
    }
    public static Bitmap getCached(String string){
        // The map cannot hold null values, so null here always means the path has no entry.
        if(bitmapCache.containsKey(string)){
            return bitmapCache.get(string);
        }else{
            return null;
        }
    }

    public static void putCached(String string, Bitmap bmp){
        bitmapCache.put(string, bmp);
    }
}

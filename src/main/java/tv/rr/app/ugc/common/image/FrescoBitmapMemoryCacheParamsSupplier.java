/*
 * Supplies the limits for Fresco's bitmap memory cache, sized from the app's memory class as
 * reported by ActivityManager. FrescoHelper.init registers an instance with the pipeline config,
 * and each get() call builds a fresh MemoryCacheParams.
 */
package tv.rr.app.ugc.common.image;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class FrescoBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private final ActivityManager mActivityManager;
    private static final int MAX_CACHE_EVICTION_SIZE = 5;
    private static final int MAX_CACHE_EVICTION_ENTRIES = 5;

    private static final int MAX_CACHE_ENTRIES = 56;

    private static final int MAX_CACHE_ASHM_ENTRIES = 128;

    public FrescoBitmapMemoryCacheParamsSupplier(Context context) {
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Gets the maximum cache size (in bytes) for the bitmap memory cache, based on the
     * memory class of the app.
     *
     * @return maximum number of bytes the bitmap memory cache can take
     */
    private int getMaxCacheSize() {
        // The memory class is in MB. A memory class of 24 is below 32 MB and gives a 4 MB cache,
        // 48 gives 6 MB, and 256 gives 256 MB / 5, about 51 MB.
        final int mMemMax = Math.min(mActivityManager.getMemoryClass() * ByteConstants.MB,
                Integer.MAX_VALUE);
        final int maxRamSize;
        if (mMemMax < 32 * ByteConstants.MB) {
            maxRamSize = 4 * ByteConstants.MB;
        } else if (mMemMax < 64 * ByteConstants.MB) {
            maxRamSize = 6 * ByteConstants.MB;
        } else {
            maxRamSize = mMemMax / 5;
        }
        return maxRamSize;
    }

    @Override
    public MemoryCacheParams get() {
        // From API 21 the entry count is capped at 56 and the three eviction and entry-size limits
        // are small constants. Below 21 the cap is 128 entries and those three limits are
        // Integer.MAX_VALUE, so only total bytes and entry count bound the cache.
        if (Build.VERSION.SDK_INT >= 21) {
            return new MemoryCacheParams(getMaxCacheSize(), MAX_CACHE_ENTRIES,
                    MAX_CACHE_EVICTION_SIZE, MAX_CACHE_EVICTION_ENTRIES, 1);
        } else {
            return new MemoryCacheParams(getMaxCacheSize(), MAX_CACHE_ASHM_ENTRIES,
                    Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }
}

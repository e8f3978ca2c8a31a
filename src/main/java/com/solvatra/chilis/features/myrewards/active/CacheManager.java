package com.solvatra.chilis.features.myrewards.active;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;

/**
 * Static-only helper, hence the private constructor.
 */
public class CacheManager {

    public static final String TAG = CacheManager.class.getName();

    private CacheManager() {
    }

    /* This method deletes all files in the cache directory that were last modified more than 24 hours ago. */
    public static void markCacheFilesNotModifiedTodayForDeletion(final Context applicationContext) {
        final Calendar dayAgo = Calendar.getInstance();
        // Example: called at 10:00, this matches files last modified before 10:00 the previous
        // day, since before() is strict.
        dayAgo.add(Calendar.HOUR, -24);

        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(final File file) {
                Calendar fileCal = Calendar.getInstance();
                fileCal.setTimeInMillis(file.lastModified());
                return fileCal.before(dayAgo);
            }
        };

        File[] files = applicationContext.getCacheDir().listFiles(fileFilter);
        for (File file : files) {
            // Files are removed during this call.
            file.delete();
        }
    }
}

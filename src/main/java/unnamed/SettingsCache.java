/*
 * Caches the key/value rows of a content provider URI, keeping one shared instance per URI. A
 * content observer is registered for the URI when the instance is built. getValues loads every row
 * on first use under a lock and keeps the result in a volatile field. invalidate clears that field
 * and a config cache and notifies listeners, so the next read reloads. unregisterAll detaches
 * every observer and forgets every instance.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SettingsCache implements ValueSource {
   /**
    * Column order matters: loadValues reads the key from column 0 and the value from column 1.
    */
   public static final String[] PROJECTION = new String[]{"key", "value"};
   public static final Map<Uri, SettingsCache> INSTANCES = new SmallMap<>();
   public final ContentObserver observer;
   public final ContentResolver resolver;
   public final Object lock;
   public final List<ChangeListener> listeners;
   public final Uri uri;
   public volatile Map<String, String> cachedValues;

   public SettingsCache(ContentResolver resolver, Uri uri) {
      this.observer = new ChangeObserver(this);
      this.lock = new Object();
      this.listeners = new ArrayList<>();
      Preconditions.checkNotNull(resolver);
      Preconditions.checkNotNull(uri);
      this.resolver = resolver;
      this.uri = uri;
      resolver.registerContentObserver(uri, false, this.observer);
   }

   /**
    * A SecurityException during construction is swallowed, for example when registering the
    * observer fails. In that case nothing is stored and null is returned, so the next call tries
    * again.
    */
   public static SettingsCache getInstance(ContentResolver resolver, Uri uri) {
      synchronized (SettingsCache.class) {
         Map<Uri, SettingsCache> instances = SettingsCache.INSTANCES;
         SettingsCache cache = instances.get(uri);
         if (cache == null) {
            try {
               cache = new SettingsCache(resolver, uri);
               instances.put(uri, cache);
            } catch (SecurityException ignore) {
            }
         }

         return cache;
      }
   }

   /**
    * Double-checked locking: reading the volatile field skips the lock once values are loaded, and
    * the second read inside the lock stops two threads from both loading. A failed load stores
    * null, so later calls retry while callers get an empty map.
    */
   public final Map<String, String> getValues() {
      Map<String, String> values = this.cachedValues;
      if (values == null) {
         synchronized (this.lock) {
            values = this.cachedValues;
            if (values == null) {
               values = this.loadValues();
               this.cachedValues = values;
            }
         }
      }

      return values != null ? values : Collections.emptyMap();
   }

   public final void invalidate() {
      synchronized (this.lock) {
         this.cachedValues = null;
         ConfigCache.invalidateAll();
      }

      // Listeners run under this object's monitor rather than the lock, and only after the cache
      // has been cleared, so a read from a listener reloads.
      synchronized (this) {
         for (ChangeListener listener : this.listeners) {
            listener.onChange();
         }

      }
   }

   public final Map<String, String> loadValues() {
      // Allows disk reads on this thread without a StrictMode violation. The finally block
      // restores the previous policy even if the query throws.
      StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

      Map<String, String> fallback;
      try {
         try {
            return DiskReadRunner.run(() -> {
               Cursor cursor = this.resolver.query(this.uri, PROJECTION, null, null, null);
               if (cursor == null) {
                  return Collections.emptyMap();
               } else {
                  Map<String, String> result;
                  try {
                     int count = cursor.getCount();
                     if (count == 0) {
                        result = Collections.emptyMap();
                        return result;
                     }

                     Map<String, String> values;
                     // Up to 256 rows use SmallMap. Larger counts use a HashMap sized to the count
                     // with load factor 1.0, which avoids rehashing; for example, 300 rows get a
                     // 512-bucket table with threshold 512.
                     if (count <= 256) {
                        values = new SmallMap<>(count);
                     } else {
                        values = new HashMap<>(count, 1.0F);
                     }

                     while(cursor.moveToNext()) {
                        // If a key repeats, the later row's value wins.
                        values.put(cursor.getString(0), cursor.getString(1));
                     }

                     result = values;
                  } finally {
                     cursor.close();
                  }

                  return result;
               }
            });
         } catch (SecurityException | SQLiteException | IllegalStateException ignore) {
            // These failures give null, which getValues turns into an empty map without caching
            // it.
            fallback = null;
         }
      } finally {
         StrictMode.setThreadPolicy(policy);
      }

      return fallback;
   }

   @Override
   public Object getValue(String key) {
      return this.getValues().get(key);
   }

   /**
    * Locks on the class, like getInstance, so no instance is added while observers are being
    * detached.
    */
   public static synchronized void unregisterAll() {
      for (SettingsCache cache : INSTANCES.values()) {
         cache.resolver.unregisterContentObserver(cache.observer);
      }

      INSTANCES.clear();
   }
}

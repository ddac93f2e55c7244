/*
 * Keeps, per tag, the time of the last accepted heartbeat in a private preferences file, and
 * accepts a new one for a tag at most once per day. One shared instance is created lazily, and the
 * global heartbeat goes through the same check under a fixed tag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class HeartBeatStore {
   public static HeartBeatStore instance = null;
   public final SharedPreferences preferences;

   public HeartBeatStore(Context applicationContext) {
      this.preferences = applicationContext.getSharedPreferences("FirebaseAppHeartBeat", 0);
   }

   /**
    * The context passed on later calls is ignored, because the first call's instance is kept.
    */
   public static synchronized HeartBeatStore getInstance(Context applicationContext) {
      if (instance == null) {
         instance = new HeartBeatStore(applicationContext);
      }

      return instance;
   }

   /**
    * The first call for a tag always stores millis and returns true. Later calls succeed only when
    * at least 86,400,000 ms have passed since the stored time. For example, with 1,000 stored,
    * 86,401,000 gives true, while 86,400,999 gives false and leaves the stored time unchanged.
    */
   public synchronized boolean tryRecordHeartBeat(String tag, long millis) {
      if (this.preferences.contains(tag)) {
         long lastHeartbeatMillis = this.preferences.getLong(tag, -1L);
         if (millis - lastHeartbeatMillis >= TimeUnit.DAYS.toMillis(1L)) {
            this.preferences.edit().putLong(tag, millis).apply();
            return true;
         } else {
            return false;
         }
      } else {
         this.preferences.edit().putLong(tag, millis).apply();
         return true;
      }
   }

   public synchronized boolean tryRecordGlobalHeartBeat(long millis) {
      return tryRecordHeartBeat("fire-global", millis);
   }
}

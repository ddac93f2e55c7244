/*
 * A startup hook taking the Application; initialize does nothing at all.
 */
package unnamed

import android.app.Application

object AppInitializer {
    fun initialize(app: Application) {}
}

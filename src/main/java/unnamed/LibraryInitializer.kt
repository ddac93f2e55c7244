/*
 * Initializes ThreeTenABP's time-zone data; call it once with the Application before any date-time
 * use.
 */
package unnamed

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen

object LibraryInitializer {
    fun initialize(app: Application) = AndroidThreeTen.init(app)
}

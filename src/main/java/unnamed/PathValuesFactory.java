/*
 * Builds a PropertyValuesHolder that animates a PointF property along the given Path, passing no
 * TypeConverter.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathValuesFactory {
    public static PropertyValuesHolder createPathValues(final Property<?, PointF> property, final Path path) {
        return PropertyValuesHolder.ofObject(property, null, path);
    }
    
    private PathValuesFactory() {
    }
}

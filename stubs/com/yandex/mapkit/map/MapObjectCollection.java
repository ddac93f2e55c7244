// Stand-in for the map SDK's collection of map objects.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.List;

public final class MapObjectCollection extends MapObject {
    private final List<MapObject> children = new ArrayList<>();
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection());
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider icon) {
        return add(new PlacemarkMapObject(point, icon));
    }

    public void clear() {
        children.clear();
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }

    /** The objects on the map, nested collections included. */
    public List<MapObject> getChildren() {
        return children;
    }

    boolean notifyTap(MapObject object) {
        Point point = object instanceof PlacemarkMapObject ? ((PlacemarkMapObject) object).getGeometry() : null;
        for (MapObjectTapListener listener : tapListeners) {
            if (listener.onMapObjectTap(object, point)) return true;
        }
        return false;
    }

    private <T extends MapObject> T add(T object) {
        object.parent = this;
        children.add(object);
        return object;
    }
}

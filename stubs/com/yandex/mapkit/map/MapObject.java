// Stand-in for the map SDK's map object: carries user data; a tap goes to its collection's listeners.
package com.yandex.mapkit.map;

public class MapObject {
    MapObjectCollection parent;
    private Object userData;

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /** What a tap on this object on the screen does. */
    public boolean tap() {
        for (MapObject o = this; o != null; o = o.parent) {
            if (o instanceof MapObjectCollection && ((MapObjectCollection) o).notifyTap(this)) return true;
        }
        return false;
    }
}

// Stand-in for the map SDK's map: holds the map objects and the camera position; draws nothing.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;

public final class Map {
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 1f, 0f, 0f);

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The camera that shows the whole box: its centre, at a zoom that fits its larger side. */
    public CameraPosition cameraPosition(BoundingBox box) {
        double lat = (box.getNorthEast().getLatitude() + box.getSouthWest().getLatitude()) / 2;
        double lon = (box.getNorthEast().getLongitude() + box.getSouthWest().getLongitude()) / 2;
        double span = Math.max(Math.abs(box.getNorthEast().getLatitude() - box.getSouthWest().getLatitude()),
                Math.abs(box.getNorthEast().getLongitude() - box.getSouthWest().getLongitude()));
        float zoom = span <= 0 ? 17f : (float) Math.max(1, Math.min(17, Math.log(360 / span) / Math.log(2)));
        return new CameraPosition(new Point(lat, lon), zoom, 0f, 0f);
    }

    public void move(CameraPosition position, Animation animation, Object callback) {
        cameraPosition = position;
    }
}

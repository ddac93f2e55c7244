// Stand-in for the map SDK's bounding box (south-west and north-east corners).
package com.yandex.mapkit.geometry;

public final class BoundingBox {
    private final Point northEast;
    private final Point southWest;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Point getNorthEast() {
        return northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }
}

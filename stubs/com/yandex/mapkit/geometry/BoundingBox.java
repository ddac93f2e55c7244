// Stand-in for the map SDK's bounding box (north-east and south-west corners).
package com.yandex.mapkit.geometry;

public final class BoundingBox {
    private final Point northEast;
    private final Point southWest;

    public BoundingBox(Point northEast, Point southWest) {
        this.northEast = northEast;
        this.southWest = southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }
}

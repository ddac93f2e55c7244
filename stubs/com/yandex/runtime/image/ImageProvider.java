// Stand-in for the map SDK's image provider: remembers the drawable resource of a placemark.
package com.yandex.runtime.image;

import android.content.Context;

public final class ImageProvider {
    public final int resourceId;

    private ImageProvider(int resourceId) {
        this.resourceId = resourceId;
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider(resourceId);
    }
}

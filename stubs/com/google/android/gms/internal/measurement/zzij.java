// Stands in for the invalid-protocol-buffer exception of Play services measurement's shaded
// protobuf (zz-named differently in every release, so no served jar has it): only the factory
// unnamed/Utf8Utils throws through.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzij extends IOException {
    public zzij(String message) {
        super(message);
    }

    public static zzij h() {
        return new zzij("Protocol message had invalid UTF-8.");
    }
}

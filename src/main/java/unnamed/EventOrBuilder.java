package unnamed;

import com.google.android.gms.internal.measurement.zzhi;

import java.io.IOException;

public interface EventOrBuilder extends MessageAccessor {

    int getSerializedSize();

    ByteString getUnknownFields();

    /**
     * Writes the message to output; fails with IOException from output.
     */
    void writeTo(zzhi output) throws IOException;

    Duplicable getParserForType();

    Duplicable newBuilderForType();
}

/*
 * Contract for a serializable message: callers size it with getSerializedSize, write it with
 * writeTo, and can get its unknown fields, a parser and a builder.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public interface EventOrBuilder extends MessageLiteOrBuilder {

    int getSerializedSize();

    ByteString getUnknownFields();

    void writeTo(CodedOutputStream output) throws IOException;

    Duplicable getParserForType();

    Duplicable newBuilderForType();
}

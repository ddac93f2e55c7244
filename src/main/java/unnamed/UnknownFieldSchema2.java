/*
 * Reads and writes the unknown fields held on a GeneratedMessage as an UnknownFieldSet, so a
 * schema can work with them without knowing the type. The same object serves as both builder and
 * stored value: getBuilderFromMessage returns the set kept on the message, and setBuilderToMessage
 * stores it back. Values are added under a tag that packs the field number and wire type. Casting
 * through GeneratedMessage and UnknownFieldSet means any other argument type fails with a
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

/**
 * This section contains methods for transforming UnknownFieldSet types.
 */
public final class UnknownFieldSchema2 extends UnknownFieldSchema {

  @Override
  public final boolean supportsMessage(MessageLite message) {
    // Returns false for any message passed in.
    return false;
  }

  public static void setUnknownFields(Object message, UnknownFieldSet unknownFields) {
    ((GeneratedMessage) message).unknownFields = unknownFields;
  }

  @Override
  public final void makeImmutable(Object message) {
    ((GeneratedMessage) message).unknownFields.makeImmutable();
  }

  @Override
  public final Object getBuilderFromMessage(Object message) {
    // The shared default instance is replaced by a fresh one before it is handed out
    UnknownFieldSet unknownFields = ((GeneratedMessage) message).unknownFields;
    if (unknownFields == UnknownFieldSet.getDefaultInstance()) {
      unknownFields = UnknownFieldSet.newInstance();
      // The new set is written back to the message, so later calls return this same mutable set.
      setUnknownFields(message, unknownFields);
    }
    return unknownFields;
  }

  @Override
  public final Object getFromMessage(Object message) {
    return ((GeneratedMessage) message).unknownFields;
  }

  @Override
  public final void setToMessage(Object message, Object fields) {
    setUnknownFields(message, (UnknownFieldSet) fields);
  }

  @Override
  public final void setBuilderToMessage(Object message, Object builderFields) {
    setUnknownFields(message, (UnknownFieldSet) builderFields);
  }

  @Override
  public final void addVarint(Object fields, int number, long value) {
    UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fields;
    // The tag is the field number shifted left three bits with the wire type in the low bits;
    // varint is type 0, so field 5 gives tag 40.
    unknownFieldSet.storeField(number << 3, value);
  }

  @Override
  public final void addFixed32(Object fields, int number, int value) {
    UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fields;
    // Wire type 5 is fixed32, so field 2 gives tag 2<<3|5 = 21.
    unknownFieldSet.storeField((number << 3) | 5, value);
  }

  @Override
  public final void addFixed64(Object fields, int number, long value) {
    UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fields;
    // Wire type 1 is fixed64, so field 3 gives tag 25.
    unknownFieldSet.storeField((number << 3) | 1, value);
  }

  @Override
  public final void addLengthDelimited(Object fields, int number, ByteString value) {
    UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fields;
    // Wire type 2 is length-delimited, so field 1 gives tag 10.
    unknownFieldSet.storeField((number << 3) | 2, value);
  }

  @Override
  public final void addGroup(Object fields, int number, Object subFieldSet) {
    UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fields;
    // Wire type 3 starts a group, so field 4 gives tag 35; the nested set carries the group's own
    // fields.
    unknownFieldSet.storeField((number << 3) | 3, (UnknownFieldSet) subFieldSet);
  }

  @Override
  public final Object newBuilder() {
    return UnknownFieldSet.newInstance();
  }

  @Override
  public final Object toImmutable(Object fields) {
    UnknownFieldSet unknownFieldSet = (UnknownFieldSet) fields;
    // The set is frozen in place and the same object is returned.
    unknownFieldSet.makeImmutable();
    return unknownFieldSet;
  }

  @Override
  public final Object merge(Object destFields, Object srcFields) {
    // A source equal to the shared default instance adds nothing, so the destination is returned
    // as is; otherwise the result of mutableCopyOf over both sets is returned.
    if (srcFields.equals(UnknownFieldSet.getDefaultInstance())) {
      return destFields;
    }
    return UnknownFieldSet.mutableCopyOf(
      (UnknownFieldSet) destFields, (UnknownFieldSet) srcFields);
  }

  @Override
  public final void writeTo(Object message, Writer writer) throws IOException {
    ((UnknownFieldSet) message).writeTo(writer);
  }

  @Override
  public final void writeAsMessageSetTo(Object message, Writer writer) throws IOException {
    ((UnknownFieldSet) message).writeAsMessageSetTo(writer);
  }

  @Override
  public final int getSerializedSize(Object message) {
    return ((UnknownFieldSet) message).getSerializedSize();
  }

  @Override
  public final int getSerializedSizeAsMessageSet(Object message) {
    return ((UnknownFieldSet) message).getSerializedSizeAsMessageSet();
  }

}

/*
 * Holds a default message instance, an info string and its object array, and decodes a flags int
 * from the start of the info string. The flags give the syntax (bit 0) and whether the message is
 * a message set (bit 1).
 */
package unnamed;

public final class RawMessageInfo implements ValueHolder {
  public final MessageInstance defaultInstance;
  public final String info;
  public final Object[] objects;
  public final int flags;

  public RawMessageInfo(MessageInstance defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;

    char first = info.charAt(0);
    if (first < 0xD800) {
      // The first common case - only one character is necessary to represent the flags.
      this.flags = first;
    } else {
      // Each char at or above 0xD800 supplies its low 13 bits and the decoding continues; the
      // first char below 0xD800 supplies its full value and ends it. Example: 0xD801 then 0x0002
      // gives 1 | (2 << 13) = 16385.
      int result = first & 0x1FFF;
      int shift = 13;
      int i = 1;
      while (true) {
        final char nextChar = info.charAt(i++);
        if (nextChar >= 0xD800) {
          result |= (nextChar & 0x1FFF) << shift;
          shift += 13;
        } else {
          result |= nextChar << shift;
          break;
        }
      }
      this.flags = result;
    }
  }

  public final String getInfo() {
    return info;
  }

  public final Object[] getObjects() {
    return objects;
  }

  @Override
  public final MessageInstance getSchema() {
    return defaultInstance;
  }


  @Override
  public final int getSyntax() {
    // Bit 0 set gives syntax 1; otherwise 2.
    if ((flags & 0x1) == 0x1) {
      int marker = SyntaxConstants.marker;
      return 1;
    }
    int marker = SyntaxConstants.marker;
    return 2;
  }

  @Override
  public final boolean isMessageSet() {
    return (flags & 0x2) == 0x2;
  }
}

package unnamed;

import com.google.android.gms.internal.measurement.zzij;

public final class Utf8Utils2 {
  public static final Utf8Processor implementation;

  public static boolean isValidUtf8(byte[] bytes) {
    return implementation.isValidUtf8(bytes, 0, bytes.length);
  }

  public static boolean isValidUtf8Range(byte[] bytes, int index, int limit) {
    return implementation.isValidUtf8(bytes, index, limit);
  }

  /**
   * Comparisons use signed bytes. (byte) 0xF4 is -12, so among lead bytes only 0xF5..0xFF compare
   * greater. -1 marks malformed input.
   */
  public static int validateOneByte(int b1) {
    // A lead byte above 0xF4 can never start a valid sequence.
    return b1 > (byte) 0xF4 ? -1 : b1;
  }

  /**
   * (byte) 0xBF is -65, so a second byte above it is not a continuation byte. Otherwise the bytes
   * are packed into one state int.
   */
  public static int validateTwoBytes(int b1, int b2) {
    // The lead byte must be at most 0xF4 and the next byte a continuation byte.
    return (b1 > (byte) 0xF4 || b2 > (byte) 0xBF) ? -1 : b1 ^ (b2 << 8);
  }

  public static int validateThreeBytes(int b1, int b2, int b3) {
    // Subsequent bytes must be valid continuation bytes.
    return (b1 > (byte) 0xF4 || b2 > (byte) 0xBF || b3 > (byte) 0xBF) ? -1 : b1 ^ (b2 << 8) ^ (b3 << 16);
  }

  /**
   * index points just past the lead byte. limit - index is how many bytes follow it, from 0 to 2.
   */
  public static int partialState(byte[] bytes, int index, int limit) {
    int byte1 = bytes[index - 1];
    switch (limit - index) {
      case 0:
        return validateOneByte(byte1);
      case 1:
        return validateTwoBytes(byte1, bytes[index]);
      case 2:
        return validateThreeBytes(byte1, bytes[index], bytes[index + 1]);
      default:
        // We only call this method with one-, two- and three-byte character sequences.
        throw new AssertionError();
    }
  }

  /** Returns the number of bytes needed to encode the sequence in UTF-8. */
  public static int encodedLength(CharSequence sequence) {
    int utf16Length = sequence.length();
    int utf8Length = utf16Length;
    int i = 0;

    // This loop optimizes for pure ASCII.
    while (i < utf16Length && sequence.charAt(i) < 0x80) {
      i++;
    }

    // This loop optimizes for chars less than 0x800.
    for (; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        // (0x7f - c) >>> 31 is 1 for c >= 0x80 and 0 otherwise. Since the count starts at one byte
        // per char, 'é' (0xE9) comes to 2 bytes.
        utf8Length += ((0x7f - c) >>> 31); // branch free!
      } else {
        // The rest is counted as extra bytes beyond one per char: 2 more for chars from 0x800 up,
        // and 2 more for a surrogate pair, whose two chars then total 4 bytes.
        utf8Length += encodedLengthGeneral(sequence, i);
        break;
      }
    }

    // Expansion is at most 3x, so a wrapped int always ends up below the char count.
    if (utf8Length < utf16Length) {
      // Necessary and sufficient condition for overflow because of maximum 3x expansion
      throw new IllegalArgumentException(
          "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
    }
    return utf8Length;
  }

  public static int encodeUtf8(CharSequence in, byte[] out, int offset, int length) {
    return implementation.encodeUtf8(in, out, offset, length);
  }

  public static String decodeUtf8(byte[] bytes, int index, int size) throws zzij {
    return implementation.decodeUtf8(bytes, index, size);
  }

  private static int encodedLengthGeneral(CharSequence sequence, int start) {
    int utf16Length = sequence.length();
    int utf8Length = 0;
    for (int i = start; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        utf8Length += (0x7f - c) >>> 31; // branch free!
      } else {
        utf8Length += 2;
        if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
          // Check that we have a well-formed surrogate pair.
          int cp = Character.codePointAt(sequence, i);
          // A lone or misordered surrogate has no code point above the BMP and is rejected.
          if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            throw new UnpairedSurrogateException(i, utf16Length);
          }
          // Skip the low surrogate, which was already counted with its pair.
          i++;
        }
      }
    }
    return utf8Length;
  }

  static {
    Utf8Processor processor;
    // The Unsafe processor is chosen only off Android and only when both kinds of Unsafe access
    // exist.
    if (UnsafeFieldUtil.hasUnsafeArrayAccess()
        && UnsafeFieldUtil.hasUnsafeMemoryAccess()
        && !PlatformDetector.isAndroid()) {
      processor = new UnsafeUtf8Processor();
    } else {
      processor = new SafeUtf8Processor();
    }
    implementation = processor;
  }

  public static int checkTwoBytes(int b1, int b2) {
    return validateTwoBytes(b1,b2);
  }

  public static int checkThreeBytes(int b1, int b2, int b3) {
    return  validateThreeBytes(b1,b2,b3);
  }

  public static int partialStateOf(byte[] bytes, int index, int limit) {
    return  partialState(bytes,index,limit);

  }

  public static int checkOneByte(int b1) {
    return  validateOneByte(b1);
  }
}

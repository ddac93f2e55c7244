/*
 * Decodes single UTF-8 sequences into a UTF-16 char array at a given index. The lead tests
 * classify a byte by its signed value. The decode methods check the continuation bytes and reject
 * overlong, surrogate and out-of-range forms by throwing before anything is written. The later
 * wrapper methods only delegate to the matching base methods.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzij;

public final class Utf8Utils {
    public static boolean isAsciiByte(byte b) {
        return b >= (byte) 0;
    }

    public static boolean isTwoByteLead(byte b) {
        // On its own this test is also true for continuation bytes, so callers must rule out ASCII
        // and check the lead first.
        return b < (byte) -32;
    }

    public static boolean isThreeByteLead(byte b) {
        return b < (byte) -16;
    }

    public static void putAsciiChar(byte b, char[] chars, int i) {
        chars[i] = (char) b;
    }

    public static void decodeTwoBytes(byte b, byte b2, char[] chars, int i) throws zzij {
        // Leads below -62 (0xC2) would form an overlong two-byte encoding and are rejected.
        if (b < (byte) -62 || isNotTrailingByte(b2)) {
            throw zzij.h();
        }
        chars[i] = (char) (((b & 31) << 6) | (b2 & 63));
    }

    public static void decodeThreeBytes(byte b, byte b2, byte b3, char[] chars, int i) throws zzij {
        // A lead of -32 with a second byte below -96 is overlong, and a lead of -19 with a second
        // byte at or above -96 would yield a surrogate code unit; both cases are rejected.
        if (isNotTrailingByte(b2) || ((b == (byte) -32 && b2 < (byte) -96) || ((b == (byte) -19 && b2 >= (byte) -96) || isNotTrailingByte(b3)))) {
            throw zzij.h();
        }
        chars[i] = (char) (((((b & 15) << 12) | ((b2 & 63) << 6)) | (b3 & 63)));
    }

    public static void decodeFourBytes(byte b, byte b2, byte b3, byte b4, char[] chars, int i) throws zzij {
        if (isNotTrailingByte(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
            throw zzij.h();
        }
        // Example: for U+1F600 the high unit is 125 + 55232 = 55357 (0xD83D) and the low unit is
        // 512 + 56320 = 56832 (0xDE00), so the caller must leave room for two chars.
        int codePoint = (((((b & 7) << 18) | ((b2 & 63) << 12)) | ((b3 & 63) << 6)) | (b4 & 63));
        // split the code point into a surrogate pair
        chars[i] = (char) ((codePoint >>> 10) + 55232);
        chars[i + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static boolean isNotTrailingByte(byte b) {
        return b > (byte) -65;
    }

    public static boolean isOneByteLead(byte b) {
        return isAsciiByte(b);
    }

    public static void putOneByte(byte b, char[] chars, int i) {
        putAsciiChar(b, chars, i);
    }

    public static boolean isTwoByteLeadPrefix(byte b) {
        return isTwoByteLead(b);
    }

    public static void decodeTwoBytesChecked(byte b, byte b2, char[] chars, int i) throws zzij {
        decodeTwoBytes(b, b2, chars, i);
    }

    public static boolean isThreeByteLeadPrefix(byte b) {
        return isThreeByteLead(b);
    }

    public static void decodeThreeBytesChecked(byte b, byte b2, byte b3, char[] chars, int i) throws zzij {
        decodeThreeBytes(b, b2, b3, chars, i);
    }

    public static void decodeFourBytesChecked(byte b, byte b2, byte b3, byte b4, char[] chars, int i) throws zzij {
        decodeFourBytes(b, b2, b3, b4, chars, i);
    }
}

/*
 * Abstract base of operations over a builder type B and a value type T. Its one concrete method,
 * j, reads a single field from a StreamFieldReader and routes it by its protobuf wire type to the
 * matching abstract method. For groups, j calls itself to fill a fresh builder.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzij;

import java.io.IOException;

public abstract class xh0<T, B> {

    public abstract void n(Object message, B builder);

    public abstract void h(Object message, T unknowns);

    public abstract T k(Object message);

    public abstract B a();

    public abstract void d(B builder, int fieldNumber, long value);

    public abstract void c(B builder, int fieldNumber, int value);

    public abstract void l(B builder, int fieldNumber, long value);

    public abstract void e(B builder, int fieldNumber, yd0 value);

    public abstract void f(B builder, int fieldNumber, T subFieldValue);

    public abstract T p(T message, T other);

    public abstract int r(T unknowns);

    public abstract int s(T unknowns);

    public abstract boolean i(fh0 reader);

    public abstract T b(B builder);

    public abstract void g(T unknowns, ri0 writer) throws IOException;

    public abstract void m(T unknowns, ri0 writer) throws IOException;

    public abstract B o(Object message);

    public abstract void q(Object message);

    /**
     * Reads the current field from the reader into the builder; returns false on an end-group tag.
     */
    public final boolean j(B unknowns, fh0 reader)
        throws IOException {
        // The reader must really be a StreamFieldReader; any other type throws ClassCastException.
        StreamFieldReader input = (StreamFieldReader) reader;
        int position = input.getTag();
        // A tag packs the field number above three low bits of wire type. For example, tag 26 is
        // field 3 with wire type 2, so its bytes go to e.
        int fieldNumber = position >>> 3;
        // Wire types 0, 5, 1 and 2 each read one value and pass it, with the field number, to d,
        // c, l or e respectively, then return true.
        switch (position & 7) {
            case 0:
                d(unknowns, fieldNumber, input.readVarint());
                return true;
            case 5:
                c(unknowns, fieldNumber, input.readFixed32());
                return true;
            case 1:
                l(unknowns, fieldNumber, input.readFixed64());
                return true;
            case 2:
                e(unknowns, fieldNumber, input.readBytes());
                return true;
            // Start of a group: fields go into a fresh builder from a until getFieldNumber reports
            // Integer.MAX_VALUE or a nested call returns false on an end-group tag.
            case 3:
                B subBuilder = a();
                // The matching end tag has wire type 4 and the same field number; for example,
                // field 3 gives 4 | 24 = 28.
                int endTag = 4 | fieldNumber << 3;
                while (input.getFieldNumber() != Integer.MAX_VALUE) {
                    if (!j(subBuilder, input)) {
                        break;
                    }
                }

                // Check if its group ends at argument fieldNumber.
                if (endTag != input.getTag()) {
                    // If the loop stopped on a different tag or at the end of input, the exception
                    // from zzij.e is thrown and f is never called.
                    throw zzij.e();
                }

                // The group's builder is turned into a value by b and stored under the group's
                // field number through f.
                f(
                    unknowns, fieldNumber, b(subBuilder));
                return true;
            case 4:
                // An end-group tag reads nothing and returns false, which is how an enclosing
                // group loop knows to stop.
                return false;
            default:
                // Wire types 6 and 7 match no case and throw the exception from zzij.f.
                throw zzij.f();
        }
    }
}

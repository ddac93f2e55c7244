/*
 * InstanceFunction that casts its input to gf0 and returns the result of o(4, null, null).
 */
package unnamed;

public final class DefaultInstanceFunction implements InstanceFunction {
   @Override
   public final Object apply(Object value) {
      gf0 message = (gf0) value;
      return message.o(4, (Object) null, (Object) null);
   }
}

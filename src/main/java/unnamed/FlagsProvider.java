/*
 * Provider2 that wraps a FlagSet source through Providers.memoize and returns its value from get.
 */
package unnamed;

public final class FlagsProvider implements Provider2 {
   /**
    * A public, non-final static built from DefaultFlags; isEnabled reads whatever it currently
    * holds, so reassigning it changes that result.
    */
   public static FlagsProvider instance = new FlagsProvider();
   public final Provider2<FlagSet> provider;

   public static boolean isEnabled() {
      return ((FlagSet) instance.get()).isEnabled();
   }

   public FlagsProvider(Provider2<FlagSet> source) {
      source = Providers.memoize(source);
      this.provider = source;
   }

   public FlagsProvider() {
      this(Providers.of(new DefaultFlags()));
   }

   @Override
   public final Object get() {
      return (FlagSet) this.provider.get();
   }
}

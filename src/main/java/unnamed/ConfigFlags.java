/*
 * Gives process-wide access to three boolean flags. The static INSTANCE wraps a provider of
 * FlagValues, and each static accessor reads one flag from the value that provider yields.
 */
package unnamed;

public final class ConfigFlags implements Provider2 {
    public static ConfigFlags INSTANCE;
    public final Provider2<FlagValues> provider;
    
    public ConfigFlags(final Provider2<FlagValues> provider) {
        this.provider = Providers.memoize(provider);
    }
    
    public ConfigFlags() {
        this(Providers.ofInstance(new DefaultFlagValues()));
    }
    
    @Override
    public final Object get() {
        return (FlagValues)this.provider.get();
    }
    
    public static boolean firstFlag() {
        return ((FlagValues)ConfigFlags.INSTANCE.get()).firstFlag();
    }
    
    public static boolean secondFlag() {
        return ((FlagValues)ConfigFlags.INSTANCE.get()).secondFlag();
    }
    
    public static boolean thirdFlag() {
        return ((FlagValues)ConfigFlags.INSTANCE.get()).thirdFlag();
    }
    
    static {
        // INSTANCE is set in the static initializer, so the static flag accessors work as soon as
        // the class loads. Its values come from DefaultFlagValues.
        ConfigFlags.INSTANCE = new ConfigFlags();
    }
}

/*
 * Holds a process-wide provider of Flags, backed by a FlagsImpl instance by default, and reads its
 * enabled flag statically.
 */
package unnamed;

public final class ProviderHolder implements Provider2 {
    /**
     * Shared default read by isEnabled; reassigning it changes what isEnabled returns.
     */
    public static ProviderHolder instance = new ProviderHolder();

    public static boolean isEnabled() {
        return ((Flags) instance.get()).isEnabled();
    }

    public final Provider2<Flags> provider;

    public ProviderHolder(Provider2<Flags> provider) {
        this.provider = Providers.wrap(provider);
    }

    public ProviderHolder() {
        this(Providers.ofInstance(new FlagsImpl()));
    }

    @Override
    public final Object get() {
        return (Flags) this.provider.get();
    }
}

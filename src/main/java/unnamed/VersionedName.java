/*
 * Immutable value pairing a name with a version string; AutoValue generates equality over both
 * fields.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
Name and version string pair.
*/
@AutoValue
public abstract class VersionedName {
    /**
     * AutoValue rejects null for either argument, since neither getter is marked nullable.
     */
    public static VersionedName create(String name, String version) {
        return new AutoValue_VersionedName(name, version);
    }

    @Nonnull
    public abstract String getName();

    @Nonnull
    public abstract String getVersion();

}

/*
 * Constructing one null-checks the given build info and runs its initialize step; flag queries
 * only null-check the name before answering.
 */
package unnamed;

import java.util.Objects;

public final class BuildFlags {

    public static final boolean isDebug = false;

    public BuildFlags(BuildInfo buildInfo) {
        // The argument must also be a BuildInfoImpl, or the cast on the next line throws
        // ClassCastException.
        Objects.requireNonNull(buildInfo, "BuildInfo must be non-null");
        ((BuildInfoImpl) buildInfo).initialize();
    }

    // Every flag is reported as enabled.
    public final boolean isEnabled(String flagName) {
        Objects.requireNonNull(flagName, "flagName must not be null");
        return true;
    }
}

interface BuildInfo {
}

abstract class BuildInfoImpl implements BuildInfo {
    abstract void initialize();
}

/*
 * Immutable snapshot of an installation's registration status and tokens, built with AutoValue.
 * Every transition method copies the current values through toBuilder, changes only the fields it
 * names and builds a new instance, so the receiver is never altered. Fields a transition does not
 * set carry over unchanged. For example, toRegisterError keeps the existing fid and tokens, and
 * withAuthToken keeps the current state. The is* predicates only compare getState() against the
 * RegistrationStatus values.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.firebase.installations.local.PersistedInstallation;

@AutoValue
public abstract class RegistrationState {

    public abstract Builder toBuilder();

    @Nullable
    public abstract String getAuthToken();

    public abstract long getAuthTokenExpiration();

    public abstract long getCreationTime();

    public abstract PersistedInstallation.RegistrationStatus getState();

    @Nullable
    public abstract String getFid();

    @Nullable
    public abstract String getRefreshToken();

    @Nullable
    public abstract String getMessage();

    public boolean isRegistered() {
        return getState() == PersistedInstallation.RegistrationStatus.REGISTERED;
    }

    public boolean isRegisterError() {
        return getState() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
    }

    public boolean isUnregistered() {
        return getState() == PersistedInstallation.RegistrationStatus.UNREGISTERED;
    }

    public boolean isNotGeneratedOrMigrating() {
        // True for a default-built state, because defaultBuilder starts at ATTEMPT_MIGRATION.
        return getState() == PersistedInstallation.RegistrationStatus.NOT_GENERATED || getState() == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public boolean isAttemptMigration() {
        return getState() == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public RegistrationState toUnregistered(@Nullable String fid) {
        // Leaves the stored tokens, creation time and message as they were, and changes only the
        // fid and the state.
        return toBuilder().setFid(fid).setState(PersistedInstallation.RegistrationStatus.UNREGISTERED).build();
    }

    public RegistrationState toRegistered(@Nullable String fid, String refreshToken, long creationTime, @Nullable String authToken, long authTokenExpiration) {
        return toBuilder().setFid(fid).setState(PersistedInstallation.RegistrationStatus.REGISTERED).setAuthToken(authToken).setRefreshToken(refreshToken).setAuthTokenExpiration(authTokenExpiration).setCreationTime(creationTime).build();
    }

    public RegistrationState toRegisterError(String message) {
        return toBuilder().setMessage(message).setState(PersistedInstallation.RegistrationStatus.REGISTER_ERROR).build();
    }

    public RegistrationState toNotGenerated() {
        // Keeps every other field, so a previous fid and tokens survive into the NOT_GENERATED
        // state.
        return toBuilder().setState(PersistedInstallation.RegistrationStatus.NOT_GENERATED).build();
    }

    public RegistrationState withAuthToken(String authToken, long authTokenExpiration, long creationTime) {
        // Changes no state, so a token can be stored on an instance in any registration status.
        return toBuilder().setAuthToken(authToken).setAuthTokenExpiration(authTokenExpiration).setCreationTime(creationTime).build();
    }

    public RegistrationState withoutAuthToken() {
        // Clears only the token, so its expiration and creation time keep their last values.
        return toBuilder().setAuthToken(null).build();
    }

    public static Builder defaultBuilder() {
        AutoValue_RegistrationState.Builder builder = new AutoValue_RegistrationState.Builder();
        builder.setCreationTime(0);
        builder.setState(PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION);
        builder.setAuthTokenExpiration(0);
        return builder;
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract RegistrationState build();

        public abstract Builder setAuthToken(@Nullable String authToken);

        public abstract Builder setAuthTokenExpiration(long authTokenExpiration);

        public abstract Builder setFid(@Nullable String fid);

        public abstract Builder setMessage(@Nullable String message);

        public abstract Builder setRefreshToken(@Nullable String refreshToken);

        public abstract Builder setState(PersistedInstallation.RegistrationStatus state);

        public abstract Builder setCreationTime(long creationTime);
    }

    // Builds a default instance once when the class is loaded.
    static {
        defaultBuilder().build();
    }
}

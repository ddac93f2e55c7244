/*
 * Immutable AutoValue holding a login status, message and delay, built through the generated
 * builder.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LoginConfig {

    public enum Status {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }

    public abstract Status getStatus();

    public abstract String getMessage();

    public abstract long getDelay();

    public static LoginConfig.Builder builder() {
        // The delay defaults to 0, so it may be left unset; status and message have no default and
        // must be set, or AutoValue's build throws.
        return new AutoValue_LoginConfig.Builder().setDelay(0);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract LoginConfig.Builder setStatus(Status status);

        public abstract LoginConfig.Builder setMessage(String message);

        public abstract LoginConfig.Builder setDelay(long delay);

        public abstract LoginConfig build();
    }

}

/*
 * Holds an immutable payment configuration generated by AutoValue. Callers get a Builder from
 * builder(), set the settings, token, merchant id, status and message, then call build(). The
 * generated AutoValue_PaymentConfig supplies the fields and accessors, and status tells an OK
 * config from BAD_CONFIG.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PaymentConfig {
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setSettings(LoginConfig settings);
    public abstract Builder setToken(String token);
    public abstract Builder setMerchantId(String merchantId);
    public abstract Builder setStatus(Status status);
    public abstract Builder setMessage(String message);

    /**
     * None of the properties is marked nullable, so AutoValue's generated build() throws
     * IllegalStateException if any setter was never called.
     */
    public abstract PaymentConfig build();
  }

  public enum Status {
    OK,
    BAD_CONFIG,
  }

  public abstract LoginConfig settings();
  public abstract String token();
  public abstract String merchantId();
  public abstract Status status();
  public abstract String message();

  public static Builder builder() {
    return new AutoValue_PaymentConfig.Builder();
  }
}

package unnamed;

import android.text.TextUtils;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

  /**
   * One hour in seconds (3600). isExpired uses it as a margin, so tokens count as expired this
   * long before their real end.
   */
  public static final long expirySeconds = TimeUnit.HOURS.toSeconds(1);

  /**
   * Matches exactly 39 characters: an 'A', then 38 word characters or hyphens.
   */
  public static final Pattern apiKeyPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

  public static TokenValidator instance;
  public final Clock clock;

  public TokenValidator(Clock clock) {
    this.clock = clock;
  }

  public static TokenValidator getDefaultInstance() {
    return getInstance(DefaultClock.getInstance());
  }

  /**
   * Only the clock from the first call is used; later calls return the cached instance and ignore
   * their argument.
   */
  public static TokenValidator getInstance(Clock clock) {
    if (instance == null) {
      instance = new TokenValidator(clock);
    }

    return instance;
  }


  /**
   * Checks if the token is expired or will expire in the next hour.
   *
   * @param stateEntry the current state
   * @return true if the token is expired
   */
  public boolean isExpired(RegistrationState stateEntry) {
    // Expired if we don't have a valid token.
    if (TextUtils.isEmpty(stateEntry.getAuthToken())) {
      return true;
    }

    // Also expired if the token will expire very soon
    long expirationTimeSecs = stateEntry.getCreationTime() + stateEntry.getAuthTokenExpiration();
    // Example: creation 1000, lifetime 3600 gives 4600. At now 1000, 4600 < 4600 is false; from
    // now 1001 on, the token counts as expired.
    return expirationTimeSecs < (currentTimeSeconds() + expirySeconds);
  }

  public long currentTimeSeconds() {
    return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis());
  }

  public long currentTimeMillis() {
    // The clock must be a DefaultClock, or this cast throws ClassCastException.
    return ((DefaultClock) clock).currentTimeMillis();
  }

  /** Returns a random value between 0 and 999. */
  public long randomJitter() {
    return (long) (Math.random() * 1000);
  }

  public static boolean containsColon(String appId) {
    return appId.contains(":");
  }

  /** Checks whether a string looks like a valid API key. */
  public static boolean isValidApiKey(String apiKey) {
    return apiKeyPattern.matcher(apiKey).matches();
  }
}

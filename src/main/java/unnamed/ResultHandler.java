package unnamed;

/**
 * Callbacks for a registration outcome, either an exception or a RegistrationState; each returns a
 * boolean.
 */
public interface ResultHandler {
    boolean handleError(Exception e);

    boolean handleResult(RegistrationState registrationState);
}

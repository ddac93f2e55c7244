package unnamed;

/**
 * Supplies two DataProvider instances, told apart only by first and second.
 */
public interface SchedulerProvider {
    DataProvider getFirst();

    DataProvider getSecond();
}

package unnamed;

/**
 * A Receiver that can also dispatch an Event with an EventSource.Action.
 */
public interface EventDispatcher extends Receiver
{
	void
	dispatch(Event event, EventSource.Action action);
}

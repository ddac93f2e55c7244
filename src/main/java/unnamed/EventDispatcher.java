/*
 * Lifecycle observer contract with one dispatch method that receives a LifecycleOwner together
 * with a Lifecycle.Event value.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface EventDispatcher extends LifecycleObserver
{
	void
	dispatch(LifecycleOwner event, Lifecycle.Event action);
}

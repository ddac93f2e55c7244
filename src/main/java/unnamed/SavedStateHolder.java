/*
 * Contract for reading and replacing a Parcelable state object through a getter and setter pair.
 */
package unnamed;

import android.os.Parcelable;

public interface SavedStateHolder
{
	Parcelable
	getState();

	void
	setState(Parcelable state);
}

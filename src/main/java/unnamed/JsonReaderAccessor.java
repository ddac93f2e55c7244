/*
 * Abstract hook with a static INSTANCE that starts as null; callers must assign an implementation
 * before they use it.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public
abstract
class JsonReaderAccessor
{
	public static JsonReaderAccessor INSTANCE = null;

	public
	abstract
	void
	promoteNameToValue(final JsonReader reader)
		throws IOException;
}

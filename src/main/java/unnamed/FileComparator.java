/*
 * Singleton raw Comparator that casts both arguments to File and leaves the ordering to
 * FileHelper.compareFiles.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator
{
	public static final FileComparator INSTANCE = new FileComparator();

	private
	FileComparator()
	{

	}

	public static
	Comparator
	getInstance()
	{
		return INSTANCE;
	}

	@Override
	public int
	compare(Object object, Object other)
	{
		// Arguments that are not File objects fail with ClassCastException at these casts.
		return FileHelper.compareFiles(((File) object), (File) other);
	}
}

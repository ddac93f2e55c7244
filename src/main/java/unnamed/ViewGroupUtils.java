/*
 * Static helpers for view groups: one wraps a group in a ViewGroupOverlay, the others switch
 * layout suppression on or off across API levels.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

public
class ViewGroupUtils
{
	public static boolean suppressLayoutSupported = true;

	public static
	ViewOverlay2
	createOverlay(ViewGroup group)
	{
		return new ViewGroupOverlay(group);
	}

	public static
	void
	setSuppressLayout(ViewGroup group, boolean suppress)
	{
		// From API 29 suppressLayout is public, so it is called directly.
		if (Build.VERSION.SDK_INT >= 29)
		{
			group.suppressLayout(suppress);
		} else
		{
			setSuppressLayoutCompat(group, suppress);
		}
	}

	@SuppressLint("NewApi")
	public static void setSuppressLayoutCompat(ViewGroup group, boolean suppress)
	{
		if (!suppressLayoutSupported) return;

		try
		{
			group.suppressLayout(suppress);
		} catch (NoSuchMethodError ignore)
		{
			// The flag is static and shared: after one NoSuchMethodError, every later compat call
			// returns at once without trying again.
			suppressLayoutSupported = false;
		}
	}


	private
	ViewGroupUtils()
	{

	}
}

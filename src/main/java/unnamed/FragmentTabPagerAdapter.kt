package unnamed

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** A pager of tab fragments; subclasses give getCount and getItem. */
abstract class FragmentTabPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior)

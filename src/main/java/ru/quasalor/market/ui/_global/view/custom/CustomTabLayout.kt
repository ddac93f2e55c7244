/*
 * Shows a row of equal-width tabs, one per variant, over a highlight view that slides under the
 * selected tab. setVariants stores the variants and waits for a layout pass to learn the width,
 * then populateTabs rebuilds the tabs and selects the first one. One selection listener,
 * registered only once, marks the tab text as selected, reports the chosen variant through
 * tabSelectedListener and animates the highlight's left margin to the new tab. The selection
 * listener reads the variants list and tabWidth, so both must be set before any tab is selected.
 */
package ru.quasalor.market.ui._global.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import ru.quasalor.market.R
import ru.quasalor.market.entity.catalog.ProductMeasureUnit
import androidx.core.content.ContextCompat

class CustomTabLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	private val backgroundView = View(context)
	val tabLayout = TabLayout(context)
	private val variants: MutableList<Any> = mutableListOf()
	var tabSelectedListener: ((Any) -> Unit)? = null
	private var tabWidth = 0
	private var tabListenerAdded = false

	init {
		setBackgroundResource(R.drawable.bg_stroke_main_80)

		// The highlight is added before the tab row, so FrameLayout draws it underneath the
		// transparent tabs.
		addView(backgroundView)
		addView(tabLayout)

		backgroundView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
		backgroundView.setBackgroundResource(R.drawable.bg_main_50)

		tabLayout.layoutParams = FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		)
		tabLayout.setBackgroundResource(android.R.color.transparent)

		tabLayout.tabGravity = TabLayout.GRAVITY_FILL
		tabLayout.tabMode = TabLayout.MODE_FIXED
		// The stock indicator is removed, and the sliding backgroundView takes its place.
		tabLayout.setSelectedTabIndicator(null)
	}

	fun setVariants(variants: List<Any>) {
		visibility = if (variants.isEmpty()) View.GONE else View.VISIBLE

		this.variants.clear()
		this.variants.addAll(variants)

		if (variants.isEmpty()) return

		// Tabs are built once the view is measured, so each tab gets an equal share of the width
		this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				// This is integer division, so 301 px over 3 variants gives 100 px tabs and leaves
				// the extra pixel unused.
				tabWidth = measuredWidth / variants.size
				// The listener removes itself, so the tabs are built once for each setVariants
				// call.
				this@CustomTabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)

				populateTabs()
			}
		})
	}

	fun setSelected(tab: TabLayout.Tab) {
		tab.customView?.findViewById<AppCompatTextView>(R.id.tv_custom_text)?.isSelected = true
	}

	fun setUnselected(tab: TabLayout.Tab) {
		tab.customView?.findViewById<AppCompatTextView>(R.id.tv_custom_text)?.isSelected = false
	}

	fun populateTabs() {
		backgroundView.layoutParams.width = tabWidth
		tabLayout.removeAllTabs()

		// This also resizes the highlight, and its flag stops the listener from being added again
		// on later rebuilds.
		setupTabListener()

		variants.forEach {
			tabLayout.newTab()
				.apply {
					this.customView = LayoutInflater.from(this@CustomTabLayout.context).inflate(
						R.layout.layout_custom_tab_item,
						this@CustomTabLayout.tabLayout,
						false
					)

					this.customView?.findViewById<AppCompatTextView>(R.id.tv_custom_text)?.text =
						if (it is ProductMeasureUnit) it.shortTitle else it.toString()
					this.tag = it
					this.view.background = ContextCompat.getDrawable(
						this@CustomTabLayout.context, R.drawable.ripple_white
					)

					this@CustomTabLayout.tabLayout.addTab(this)
				}
		}
		this.tabLayout.selectTab(this.tabLayout.getTabAt(0))
	}

	fun setupTabListener() {
		backgroundView.layoutParams.width = tabWidth

		// Without this guard, each rebuild would add another listener, and one selection would
		// fire the callback and the animation several times.
		if (tabListenerAdded) return
		tabListenerAdded = true

		tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {
				setSelected(tab)

				// Tab positions match indices in variants because the tabs are added in list
				// order.
				tabSelectedListener?.invoke(variants[tab.position])

				//Animation
				val layoutParams2 = backgroundView.layoutParams as FrameLayout.LayoutParams
				// For example, with 100 px tabs, selecting position 2 targets a left margin of
				// 200.
				val newLeftMargin = tabWidth * tab.position
				val currentMargin = layoutParams2.leftMargin
				val translateAnimation: Animation = object : Animation() {
					override fun applyTransformation(
						interpolatedTime: Float,
						t: Transformation?,
					) {
						// Both branches move the margin linearly, so going from 100 to 200 with
						// interpolatedTime 0.5 gives 150.
						if (newLeftMargin > currentMargin) {
							layoutParams2.leftMargin =
								currentMargin + ((newLeftMargin - currentMargin) * interpolatedTime).toInt()
							backgroundView.layoutParams = layoutParams2
						} else {
							layoutParams2.leftMargin =
								currentMargin - ((currentMargin - newLeftMargin) * interpolatedTime).toInt()
							backgroundView.layoutParams = layoutParams2
						}
					}
				}.apply { duration = 200 }
				backgroundView.startAnimation(translateAnimation)
			}

			override fun onTabUnselected(tab: TabLayout.Tab) {
				setUnselected(tab)
			}

			override fun onTabReselected(tab: TabLayout.Tab) {
				// Reselecting a tab still reports its variant but does not move the highlight.
				tabSelectedListener?.invoke(variants[tab.position])
			}
		})
	}
}

/*
 * Stops the pager from handling any user touch, so pages change only when code sets them, for
 * example through setCurrentItem.
 */
package ru.quasalor.market.ui._global.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager without swipe support
 */
class NoScrollableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
    /**
     * Returning false here also lets child views keep their touches instead of losing them to
     * paging.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false
}

/*
 * A ViewPager that ignores all touch input, so pages change only from code, for example through
 * setCurrentItem.
 */
package no.welrolin.selfservice.ui.screens.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

   /**
    * With four pages the limit becomes 3, so every page stays loaded; a null adapter falls back to
    * 1.
    */
   override fun setAdapter(adapter: PagerAdapter?) {
      super.setAdapter(adapter)
      // Keep all pages alive so they aren't recreated when switching tabs
      setOffscreenPageLimit(adapter?.count?.minus(1) ?: 1)
   }

   override fun onInterceptTouchEvent(event: MotionEvent) = false

   override fun onTouchEvent(event: MotionEvent) = false
}

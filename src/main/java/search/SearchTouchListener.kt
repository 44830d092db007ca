package search

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.torvarel.search.SearchFragment

/**
 * A touch on the search screen outside the field hides the keyboard.
 */
class SearchTouchListener(private val fragment: SearchFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) fragment.hideKeyboard(fragment.activity)
        return false
    }
}

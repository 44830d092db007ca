package observers

import androidx.lifecycle.Observer
import com.torvarel.more.MoreFragment
import com.torvarel.report.Displayable

/**
 * Shows the More screen's rows in its list.
 */
class MoreObserver(private val fragment: MoreFragment) : Observer<List<Displayable>> {
    override fun onChanged(items: List<Displayable>?) {
        fragment.adapter.displayables = items ?: listOf()
    }
}

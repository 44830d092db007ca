/*
 * Feeds a RecyclerView from a list of displayables. Each row's view type is its display type: the
 * footer gets a plain inflated view, and every other type gets a bound title row whose container
 * runs the adapter's click action with that row's item.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.actions.ReportActions
import app.bindings.CheckCardBinding
import app.report.viewmodel.TitleViewModel
import com.torvarel.R
import com.torvarel.report.Displayable
import kotlin.properties.Delegates.observable

/**
 * The More screen's rows: title rows that run the click action, and the footer.
 */
class ItemAdapter(private val action: ReportActions) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any assignment, even of an equal list, redraws every row, because the delegate calls
     * notifyDataSetChanged without comparing values.
     */
    var displayables by observable(emptyList<Displayable>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = displayables.size

    override fun getItemViewType(position: Int): Int = displayables[position].displayableType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only FOOTER is told apart; every other type is inflated as a title row.
        return if (viewType == Displayable.DisplayType.FOOTER.ordinal) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_footer, parent, false)) {}
        } else {
            TitleViewHolder(DataBindingUtil.inflate(inflater, R.layout.list_item_title_row, parent, false))
        }
    }

    /**
     * Footer holders are skipped. A non-footer displayable that is not a TitleViewModel makes this
     * cast throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TitleViewHolder)?.bind(displayables[position] as TitleViewModel)
    }

    inner class TitleViewHolder(private val binding: CheckCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TitleViewModel) {
            binding.setItem(item)
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // shows now.
            binding.container.setOnClickListener { action.onAction(item) }
        }
    }
}

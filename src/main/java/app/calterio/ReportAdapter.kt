/*
 * Shows a mixed list of displayables, either headers or report rows, in a RecyclerView. Assigning
 * displayables redraws the whole list. Each item's DisplayType ordinal is its view type, and
 * onCreateViewHolder maps that ordinal back to choose a layout and holder. Report rows attach
 * click listeners that report the tapped row and an action code back through this adapter.
 */
package app.calterio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.actions.ReportActions
import app.bindings.ListItemHeaderBinding
import app.bindings.ReportRowBinding
import app.report.viewmodel.HeaderViewModel
import app.viewholders.DisplayableViewHolder
import com.torvarel.R
import com.torvarel.api.model.ReportRow
import com.torvarel.report.Displayable
import com.torvarel.report.Displayable.DisplayType
import kotlin.properties.Delegates.observable

class ReportAdapter(
        val itemActions: ReportActions,
        val actions: ReportActions) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment, even of the same list, calls notifyDataSetChanged; there is no diffing.
     */
    var displayables by observable(emptyList<Displayable>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = displayables.count()

    /**
     * The ordinal is decoded by DisplayType.values() in onCreateViewHolder, so both depend on the
     * same enum order.
     */
    override fun getItemViewType(position: Int): Int = displayables[position].displayableType.ordinal

    /**
     * This cast holds because onCreateViewHolder only creates BaseViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as BaseViewHolder).bind(displayables[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when(DisplayType.values()[viewType]) {
            DisplayType.HEADER -> {
                val binding = DataBindingUtil.inflate<ListItemHeaderBinding>(layoutInflater, R.layout.list_item_header, parent, false)
                HeaderViewHolder(binding)
            }
            DisplayType.LIST -> {
                val binding = DataBindingUtil.inflate<ReportRowBinding>(layoutInflater, R.layout.list_item_my_checks, parent, false)
                ReportViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<ListItemHeaderBinding>(layoutInflater, R.layout.list_item_header, parent, false)
                HeaderViewHolder(binding)
            }
        }
    }

    inner class ReportViewHolder(var binding: ReportRowBinding): BaseViewHolder(binding.root) {

        val deleteButton: View = binding.deleteButton
        val container: View = binding.containerLayout

        override fun bind(displayable: Displayable) {
            // This cast requires every LIST-type displayable to be a ReportRow.
            val report = displayable as ReportRow
            binding.setRow(report)

            // Code 0 marks a tap on the row and code 1 a tap on its delete button. Both listeners
            // receive the enclosing adapter, which is why this holder is an inner class.
            container.setOnClickListener(DisplayableClickListener(this@ReportAdapter, displayable, 0))
            deleteButton.setOnClickListener(DisplayableClickListener(this@ReportAdapter, displayable, 1))
        }
    }

    inner class HeaderViewHolder(var binding: ListItemHeaderBinding): BaseViewHolder(binding.root) {
        override fun bind(displayable: Displayable) {
            val header = displayable as HeaderViewModel
            binding.setItem(header)
        }
    }

    /**
     * This shared base lets onBindViewHolder call bind without knowing the concrete holder.
     */
    abstract class BaseViewHolder(view: View): DisplayableViewHolder<Displayable>(view)
}

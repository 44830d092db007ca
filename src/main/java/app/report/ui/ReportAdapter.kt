package app.report.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ListItemCommentBinding
import app.bindings.ListItemKeyvalueBinding
import app.bindings.ListItemSubTitleBinding
import app.delegates.ObservableProperty
import app.viewholders.DisplayableViewHolder
import app.report.viewmodel.CommentViewModel
import app.report.viewmodel.KeyValueViewModel
import app.report.viewmodel.SubTitleViewModel
import com.torvarel.R
import com.torvarel.report.ReportSection
import kotlin.reflect.KProperty

class ReportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private val displayablesDelegate = object : ObservableProperty<List<ReportSection>>(listOf()) {
        override fun afterChange(property: KProperty<*>, oldValue: List<ReportSection>, newValue: List<ReportSection>) {
            // Any reassignment redraws every row, even when the new list equals the old one.
            notifyDataSetChanged()
        }
    }

    var displayables: List<ReportSection> by displayablesDelegate

    override fun getItemCount(): Int = displayables.size


    /**
     * The enum ordinal is the view type, and onCreateViewHolder turns it back into a constant with
     * values()[viewType].
     */
    override fun getItemViewType(position: Int): Int =
            displayables[position].displayableType.ordinal

    abstract class ReportViewHolder(view: View) : DisplayableViewHolder<ReportSection>(view)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val displayable = displayables[position]
        /**
         * Every holder created below extends ReportViewHolder, so this cast holds for holders from
         * this adapter.
         */
        val viewHolder = holder as ReportViewHolder
        viewHolder.bind(displayable)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // The when is exhaustive over SectionType, so a new constant needs a branch here before
        // this compiles.
        return when (ReportSection.SectionType.values()[viewType]) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            ReportSection.SectionType.LIST -> DataBindingUtil.inflate<ListItemKeyvalueBinding>(inflater, R.layout.list_item_keyvalue, parent, false).run {
                KeyValueViewHolder(this)
            }
            ReportSection.SectionType.COMMENT -> DataBindingUtil.inflate<ListItemCommentBinding>(inflater, R.layout.list_item_comment, parent, false).run {
                CommentViewHolder(this)
            }
            ReportSection.SectionType.TITLE -> DataBindingUtil.inflate<ListItemSubTitleBinding>(inflater, R.layout.list_item_sub_title, parent, false).run {
                TitleViewHolder(this)
            }

        }
    }

    inner class CommentViewHolder(val binding: ListItemCommentBinding) : ReportViewHolder(binding.root) {
        override fun bind(item: ReportSection) {
            // COMMENT rows must hold a CommentViewModel. Any other section type throws
            // ClassCastException.
            binding.item = item as CommentViewModel
        }

    }

    inner class TitleViewHolder(val binding: ListItemSubTitleBinding) : ReportViewHolder(binding.root) {
        override fun bind(item: ReportSection) {
            binding.item = item as SubTitleViewModel
        }


    }

    inner class KeyValueViewHolder(val binding: ListItemKeyvalueBinding) : ReportViewHolder(binding.root) {

        override fun bind(item: ReportSection) {
            // This layout names its binding variable summary, not item.
            binding.summary = item as KeyValueViewModel
        }

    }


}

/*
 * Shows summary displayables as RecyclerView rows, following the same flow as ReportAdapter.
 * Assigning displayables refreshes everything, the view type is the display type's ordinal, and
 * onCreateViewHolder inflates the matching layout and holder. Title, purchase and review holders
 * attach ReportClickListener instances that carry this adapter, the item and a fixed number. LIST
 * rows host a nested ReportAdapter filled from the view model's displayableList. An
 * ActionsViewModel built from the action handler is exposed as a field.
 */
package app.report.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ListItemHeaderBinding
import app.bindings.ReportDetailsBinding
import app.bindings.ReportCardBinding
import app.bindings.ListItemSummaryBinding
import app.bindings.CheckCardBinding
import app.delegates.ObservableProperty
import app.handlers.SummaryActionHandler
import app.report.viewmodel.HeaderViewModel
import app.report.viewmodel.PurchaseHelperViewModel
import app.report.viewmodel.ReviewHelperViewModel
import app.report.viewmodel.TitleViewModel
import app.viewholders.DisplayableViewHolder
import com.torvarel.R
import com.torvarel.report.Displayable as SummaryDisplayable
import com.torvarel.report.viewModels.SummaryViewModel
import app.summary.SummaryViewModel as ActionsViewModel
import com.torvarel.viewUtils.NoScrollLinearLayoutManager
import kotlin.reflect.KProperty

/**
 * Handles the display of [SummaryDisplayable]'s as rows in a [RecyclerView]
 */
class SummaryAdapter(val actionHandler: SummaryActionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val viewModel = ActionsViewModel(actionHandler)


    /**
     * Reassigning displayables redraws every row through notifyDataSetChanged, even when the new
     * list equals the old one.
     */
    private val displayablesDelegate = object : ObservableProperty<List<SummaryDisplayable>>(listOf()) {
        override fun afterChange(property: KProperty<*>, oldValue: List<SummaryDisplayable>, newValue: List<SummaryDisplayable>) {
            notifyDataSetChanged()
        }
    }

    var displayables: List<SummaryDisplayable> by displayablesDelegate

    override fun getItemCount(): Int = displayables.size


    /**
     * onCreateViewHolder maps this ordinal back through DisplayType.values(), so both sides must
     * use the same enum.
     */
    override fun getItemViewType(position: Int): Int =
            displayables[position].displayableType.ordinal

    abstract class SummaryRowViewHolder(view: View) : DisplayableViewHolder<SummaryDisplayable>(view)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val displayable = displayables[position]
        /**
         * The cast holds because every holder that onCreateViewHolder returns extends
         * SummaryRowViewHolder.
         */
        val viewHolder = holder as SummaryRowViewHolder
        viewHolder.bind(displayable)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // FOOTER has no layout here, and creating a holder for it throws a RuntimeException. The
        // list must therefore hold no FOOTER items.
        return when (SummaryDisplayable.DisplayType.values()[viewType]) {
            SummaryDisplayable.DisplayType.HEADER -> DataBindingUtil.inflate<ListItemHeaderBinding>(inflater, R.layout.list_item_header, parent, false).run {
                HeaderViewHolder(this)
            }
            SummaryDisplayable.DisplayType.TITLE -> DataBindingUtil.inflate<CheckCardBinding>(inflater, R.layout.list_item_title_row, parent, false).run {
                TitleRowViewHolder(this)
            }
            SummaryDisplayable.DisplayType.PURCHASE_HELPER -> DataBindingUtil.inflate<ReportDetailsBinding>(inflater, R.layout.list_item_purchase, parent, false).run {
                PurchaseViewHolder(this)
            }
            SummaryDisplayable.DisplayType.REVIEW_HELPER -> DataBindingUtil.inflate<ReportCardBinding>(inflater, R.layout.list_item_review, parent, false).run {
                ReviewViewHolder(this)
            }
            SummaryDisplayable.DisplayType.LIST -> DataBindingUtil.inflate<ListItemSummaryBinding>(inflater, R.layout.list_item_summary, parent, false).run {
                SummaryViewHolder(this)
            }
            SummaryDisplayable.DisplayType.FOOTER -> throw RuntimeException("You didn't implement this DISPLAY TYPE")
        }
    }

    inner class HeaderViewHolder(val binding: ListItemHeaderBinding) : SummaryRowViewHolder(binding.root) {

        override fun bind(item: SummaryDisplayable) {
            // Each holder casts its item to the view model its layout binds, so a HEADER item that
            // is not a HeaderViewModel throws ClassCastException.
            binding.setItem(item as HeaderViewModel)
        }

    }

    inner class TitleRowViewHolder(val binding: CheckCardBinding) : SummaryRowViewHolder(binding.root) {
        /**
         * The container is looked up once per holder but gets a new listener on each bind, so a
         * recycled row reports the item it currently shows.
         */
        private val container = binding.container

        override fun bind(item: SummaryDisplayable) {
            binding.setItem(item as TitleViewModel)
            // The number 3 sets this listener apart from the completeButton (0), basicButton (1)
            // and review actionButton (2) listeners.
            container.setOnClickListener(ReportClickListener(this@SummaryAdapter, item, 3))
        }


    }

    inner class SummaryViewHolder(private val binding: ListItemSummaryBinding) : SummaryRowViewHolder(binding.root) {

        override fun bind(item: SummaryDisplayable) {
            val viewModel = item as SummaryViewModel
            binding.setViewModel(viewModel)
            // A new ReportAdapter and layout manager are made on every bind, so a recycled row
            // never keeps the previous item's sections.
            val adapter = ReportAdapter()
            binding.recyclerView.apply {
                layoutManager = NoScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false).apply { canScroll = false }
                this.adapter = adapter
            }
            // The list is assigned after the adapter is attached, so the delegate's
            // notifyDataSetChanged refreshes a nested list that is already in place.
            adapter.displayables = viewModel.displayableList
        }

    }

    inner class PurchaseViewHolder(private val binding: ReportDetailsBinding) : SummaryRowViewHolder(binding.root) {
        private val completeButton = binding.completeButton
        private val basicButton = binding.basicButton

        override fun bind(item: SummaryDisplayable) {
            val purchaseViewModel = item as PurchaseHelperViewModel
            binding.setDetails(purchaseViewModel)
            // Both buttons report the same item and differ only in the number: 0 for
            // completeButton and 1 for basicButton.
            completeButton.setOnClickListener(ReportClickListener(this@SummaryAdapter, item, 0))
            basicButton.setOnClickListener(ReportClickListener(this@SummaryAdapter, item, 1))
        }


    }

    inner class ReviewViewHolder(private val binding: ReportCardBinding) : SummaryRowViewHolder(binding.root) {
        private val actionButton = binding.actionButton

        override fun bind(item: SummaryDisplayable) {
            // A REVIEW_HELPER item must be a ReviewHelperViewModel; otherwise this cast throws
            // ClassCastException before any listener is set.
            val reviewViewModel = item as ReviewHelperViewModel
            binding.setItem(reviewViewModel)
            actionButton.setOnClickListener(ReportClickListener(this@SummaryAdapter, item, 2))

        }


    }


}

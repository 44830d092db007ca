/*
 * Maps each data-bound layout id to a new instance of its binding class. The ids are tried in
 * turn, and any layout missing here throws.
 */
package com.torvarel;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.CalteRioBindingImpl;
import app.bindings.CheckCardBindingImpl;
import app.bindings.DashboardListBindingImpl;
import app.bindings.DateCardBindingImpl;
import app.bindings.DatesListBindingImpl;
import app.bindings.HeaderBindingImpl;
import app.bindings.ListBindingImpl;
import app.bindings.ListItemHeaderBindingImpl;
import app.bindings.ReportBindingImpl;
import app.bindings.ReportCardBindingImpl;
import app.bindings.ReportDetailsBindingImpl;
import app.bindings.ReportRowBindingImpl;
import app.bindings.SearchBindingImpl;
import app.bindings.SpecificationsListBindingImpl;
import app.bindings.ListItemSummaryBindingImpl;
import app.bindings.SummaryBindingImpl;
import app.bindings.TaxAndMotListBindingImpl;
import app.bindings.TaxCostsListBindingImpl;
import app.bindings.VehicleCheckListBindingImpl;

/**
 * Which binding each data-bound layout gets; DataBindingUtil asks this class by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each call builds a fresh binding for the given root view; nothing is cached, so
        // inflating a layout twice gives two bindings.
        if (layoutId == R.layout.fragment_search) return new SearchBindingImpl(component, view);
        if (layoutId == R.layout.fragment_my_checks_list) return new CalteRioBindingImpl(component, view);
        if (layoutId == R.layout.fragment_more_list) return new ListBindingImpl(component, view);
        if (layoutId == R.layout.fragment_report) return new ReportBindingImpl(component, view);
        if (layoutId == R.layout.fragment_report_dashboard) return new DashboardListBindingImpl(component, view);
        if (layoutId == R.layout.fragment_report_vehicle_check) return new VehicleCheckListBindingImpl(component, view);
        if (layoutId == R.layout.fragment_report_dates) return new DatesListBindingImpl(component, view);
        if (layoutId == R.layout.fragment_report_tax_and_mot) return new TaxAndMotListBindingImpl(component, view);
        if (layoutId == R.layout.fragment_report_tax_costs) return new TaxCostsListBindingImpl(component, view);
        if (layoutId == R.layout.fragment_report_specifications) return new SpecificationsListBindingImpl(component, view);
        // The header row gets ListItemHeaderBindingImpl, which shows a HeaderViewModel's value.
        if (layoutId == R.layout.list_item_header) return new ListItemHeaderBindingImpl(component, view);
        // The title row that ItemAdapter's TitleViewHolder inflates through DataBindingUtil as a
        // CheckCardBinding.
        if (layoutId == R.layout.list_item_title_row) return new CheckCardBindingImpl(component, view);
        if (layoutId == R.layout.list_item_purchase) return new ReportDetailsBindingImpl(component, view);
        if (layoutId == R.layout.list_item_review) return new ReportCardBindingImpl(component, view);
        // The summary card, whose binding sets the header text and exposes the RecyclerView with
        // id list.
        if (layoutId == R.layout.list_item_summary) return new ListItemSummaryBindingImpl(component, view);
        if (layoutId == R.layout.list_item_keyvalue) return new SummaryBindingImpl(component, view);
        // The comment row gets HeaderBindingImpl, whose item is a CommentViewModel. Class names do
        // not follow from layout names, so each new layout needs its own line here.
        if (layoutId == R.layout.list_item_comment) return new HeaderBindingImpl(component, view);
        if (layoutId == R.layout.list_item_sub_title) return new DateCardBindingImpl(component, view);
        if (layoutId == R.layout.list_item_my_checks) return new ReportRowBindingImpl(component, view);
        // An unknown id fails with an exception instead of returning null, so a data-bound layout
        // must be listed above before it can be inflated.
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}

/*
 * Click listener for summary list items whose integer kind picks one of three actions on the
 * captured displayable. Kinds 0 and 1 cast the displayable to PurchaseHelperViewModel, set its
 * purchased flag to true or false, and publish it through the owning adapter's view model's
 * updatedDisplayable. Kind 2 and any other value forward the displayable to that view model's
 * onDisplayableClicked.
 */
package app.report.ui;

import android.view.View;

import com.torvarel.report.Displayable;

import app.report.viewmodel.PurchaseHelperViewModel;
import app.summary.SummaryViewModel;

import java.util.Objects;

/**
 * Click handlers for summary items; the kind selects the action.
 */
public final class ReportClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 marks purchased, 1 marks not purchased, and anything else
     * forwards the click.
     */
    public final int kind;

    public final SummaryAdapter owner;

    public final Displayable displayable;

    /**
     * No argument is checked here; a null owner or displayable only fails later, when the view is
     * clicked.
     */
    public ReportClickListener(final SummaryAdapter owner, final Displayable displayable, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.displayable = displayable;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            // The displayable must be a PurchaseHelperViewModel, or the cast below throws
            // ClassCastException; the flag is set before setValue, so observers receive the
            // updated object.
            case 0: {
                final SummaryAdapter owner = this.owner;
                final Displayable displayable = this.displayable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayable, "$displayable");
                final SummaryViewModel viewModel = owner.viewModel;
                // Throws NullPointerException before the flag changes if the adapter has no view
                // model.
                Objects.requireNonNull(viewModel);
                ((PurchaseHelperViewModel) displayable).purchased = true;
                viewModel.updatedDisplayable.setValue(displayable);
                return;
            }
            case 1: {
                final SummaryAdapter owner = this.owner;
                final Displayable displayable = this.displayable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayable, "$displayable");
                final SummaryViewModel viewModel = owner.viewModel;
                Objects.requireNonNull(viewModel);
                ((PurchaseHelperViewModel) displayable).purchased = false;
                viewModel.updatedDisplayable.setValue(displayable);
                return;
            }
            // Both this case and default call onDisplayableClicked without touching the purchased
            // flag.
            case 2: {
                final SummaryAdapter owner = this.owner;
                final Displayable displayable = this.displayable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayable, "$displayable");
                owner.viewModel.onDisplayableClicked(displayable);
                return;
            }
            // Any kind outside 0 to 2, for example 3 or -1, takes the same path as kind 2.
            default: {
                final SummaryAdapter owner = this.owner;
                final Displayable displayable = this.displayable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayable, "$displayable");
                owner.viewModel.onDisplayableClicked(displayable);
                return;
            }
        }
    }
}

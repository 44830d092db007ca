/*
 * Lifecycle observer whose kind decides how each emitted value is cast and handled for a
 * ReportFragment. Kind 0 passes a non-null Report to the fragment's pager adapter. Kind 1 builds
 * billing ConsumeParams from a purchase token and launches a coroutine in the fragment's lifecycle
 * scope. Kind 2 submits an Upgrade for the fragment's current report through its view model. Kind
 * 3 shows an error dialog, and any other kind shows a payment-pending dialog. Several branches
 * read fragment fields that must already be set when a value arrives.
 */
package app.report.ui;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import app.calterio.DialogDismissListener;

import api.ViewState;

import com.torvarel.api.model.Report;
import com.torvarel.api.request.Upgrade;
import com.torvarel.report.ReportFragment;
import com.torvarel.report.ReportViewModel;

/**
 * Observers for the report screen; the kind selects which value is handled.
 */
public final class ReportObserver implements Observer<Object> {

    /**
     * Fixes which branch of onChanged runs and therefore which type the emitted value is cast to.
     */
    public final int kind;
    public final ReportFragment fragment;

    public ReportObserver(final ReportFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object report) {
        switch (kind) {
            case 0: {
                ReportFragment fragment = this.fragment;
                Report report2 = (Report) report;
                int defaultValue = ReportFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null Report is ignored; a non-null one that arrives before the adapter is set
                // fails with an uninitialized-property exception.
                if (report2 != null) {
                    app.report.ui.ReportPagerAdapter reportPagerAdapter = fragment.reportFragmentAdapter;
                    if (reportPagerAdapter != null) {
                        reportPagerAdapter.setReport(report2);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("reportFragmentAdapter");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                ReportFragment fragment2 = this.fragment;
                String str = (String) report;
                int defaultValue2 = ReportFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // A null token is rejected here, before any billing parameters are built.
                if (str == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                com.android.billingclient.api.ConsumeParams params = com.android.billingclient.api.ConsumeParams.newBuilder().setPurchaseToken(str).build();
                // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> PurchaseHistoryCoroutineKt.PurchaseHistoryCoroutine(params, continuation));
                return;
            }
            case 2: {
                ReportFragment fragment3 = this.fragment;
                Upgrade upgrade = (Upgrade) report;
                int i = ReportFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // The view model and the report must both be set; the first missing one raises an
                // uninitialized-property exception that names it.
                ReportViewModel reportViewModel = fragment3.viewModel;
                if (reportViewModel != null) {
                    Report report3 = fragment3.report;
                    if (report3 != null) {
                        String reportId = report3.getReportId();
                        // Throws if the emitted Upgrade is null, before anything is submitted.
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upgrade, "it");
                        reportViewModel.submitUpgrade(reportId, upgrade);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("report");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return;
            }
            // The dialog text is fixed; the emitted ViewState only triggers it.
            case 3: {
                Fragment fragment = this.fragment;
                ViewState viewState = (ViewState) report;
                int defaultValue3 = ReportFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the value arrives.
                new AlertDialog.Builder(fragment.requireContext()).setTitle("Error").setMessage("There was an error getting your results").setPositiveButton("OK", DialogDismissListener.REPORT_DISMISS).create().show();
                return;
            }
            default: {
                Fragment fragment6 = this.fragment;
                ViewState viewState2 = (ViewState) report;
                int defaultValue4 = ReportFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment6, "this$0");
                // The OK button uses the shared no-op listener, so clicking it only closes the
                // dialog.
                new AlertDialog.Builder(fragment6.requireContext()).setTitle("Pending").setMessage("Your payment is pending. As soon as the payment is completed we will unlock your purchase").setPositiveButton("OK", NoopClickListener.INSTANCE).create().show();
                return;
            }
        }
    }
}

package app.report.ui;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.u_2;

import app.calterio.DialogDismissListener;

import api.ViewState;

import com.torvarel.api.model.Report;
import com.torvarel.api.request.Upgrade;
import com.torvarel.report.ReportFragment;
import com.torvarel.report.ReportViewModel;

/**
 * Observers for the report screen; the kind selects which value is handled.
 */
public final class ReportObserver implements u_2 {

    public final int kind;
    public final ReportFragment fragment;

    public ReportObserver(final ReportFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void i(Object report) {
        // Kind 0 takes a report, 1 a purchase token, 2 an upgrade, 3 shows the error dialog, and
        // any other shows the pending dialog.
        switch (kind) {
            case 0: {
                ReportFragment fragment = this.fragment;
                Report report2 = (Report) report;
                int defaultValue = ReportFragment.DEFAULT_VALUE;
                q3.b_2.p(fragment, "this$0");
                // A null report is ignored. A report arriving before the adapter is set ends in a
                // throw.
                if (report2 != null) {
                    app.report.ui.ReportPagerAdapter reportPagerAdapter = fragment.reportFragmentAdapter;
                    if (reportPagerAdapter != null) {
                        reportPagerAdapter.setReport(report2);
                    } else {
                        q3.b_2.x("reportFragmentAdapter");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                ReportFragment fragment2 = this.fragment;
                String str = (String) report;
                int defaultValue2 = ReportFragment.DEFAULT_VALUE;
                q3.b_2.p(fragment2, "this$0");
                // A null token throws before any request is built.
                if (str == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                com.android.billingclient.api.h_2 params = new com.android.billingclient.api.h_2();
                params.a = str;
                // The params carrying the token are handed to the purchase-history coroutine.
                h3.k_2.m(j3.a_2.h(fragment2), null, null, new PurchaseHistoryCoroutine(params, null), 3, null);
                return;
            }
            case 2: {
                ReportFragment fragment3 = this.fragment;
                Upgrade upgrade = (Upgrade) report;
                int i = ReportFragment.DEFAULT_VALUE;
                q3.b_2.p(fragment3, "this$0");
                ReportViewModel reportViewModel = fragment3.viewModel;
                // Both the view model and the report must already be set; either one missing ends
                // in a throw.
                if (reportViewModel != null) {
                    Report report3 = fragment3.report;
                    if (report3 != null) {
                        String reportId = report3.getReportId();
                        q3.b_2.o(upgrade, "it");
                        reportViewModel.submitUpgrade(reportId, upgrade);
                    } else {
                        q3.b_2.x("report");
                        throw null;
                    }
                } else {
                    q3.b_2.x("viewModel");
                    throw null;
                }
                return;
            }
            case 3: {
                Fragment fragment = this.fragment;
                ViewState viewState = (ViewState) report;
                int defaultValue3 = ReportFragment.DEFAULT_VALUE;
                q3.b_2.p(fragment, "this$0");
                // The ViewState value is not read; the dialog text is always the same.
                new AlertDialog.Builder(fragment.k()).setTitle("Error").setMessage("There was an error getting your results").setPositiveButton("OK", DialogDismissListener.REPORT_DISMISS).create().show();
                return;
            }
            default: {
                Fragment fragment6 = this.fragment;
                ViewState viewState2 = (ViewState) report;
                int defaultValue4 = ReportFragment.DEFAULT_VALUE;
                q3.b_2.p(fragment6, "this$0");
                // The OK button only closes the dialog.
                new AlertDialog.Builder(fragment6.k()).setTitle("Pending").setMessage("Your payment is pending. As soon as the payment is completed we will unlock your purchase").setPositiveButton("OK", NoopClickListener.INSTANCE).create().show();
                return;
            }
        }
    }
}

/*
 * Handles the confirm button of a delete-report dialog. It reads the report id from the row and
 * turns on the fragment view model's loading flag. If the user is logged in, it sends an
 * asynchronous delete request through the repository's API, with a ReportRemovalHandler for that
 * view model and id wrapped as the callback. Otherwise it clears loading again and posts a
 * login-required event.
 */
package app.calterio;

import android.content.DialogInterface;

import com.torvarel.UsedCarCheckApplication;
import com.torvarel.api.GetResourceApiCallback;
import com.torvarel.api.model.ReportRow;
import com.torvarel.calteRio.CalteRioFragment;
import com.torvarel.calteRio.CalteRioViewModel;
import com.torvarel.report.Displayable;

import api.repository.ReportRepository;
import api.repository.VoidBlockWrapper;

public final class DeleteReportClickListener implements DialogInterface.OnClickListener {
    public final Displayable displayable;
    public final CalteRioFragment fragment;

    public DeleteReportClickListener(Displayable displayable, CalteRioFragment fragment) {
        this.displayable = displayable;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Displayable displayable = this.displayable;
        CalteRioFragment fragment = this.fragment;
        int noId = CalteRioFragment.NO_ID;
        // The displayable must be a ReportRow for this cast to work; a null report id ends the
        // click with no state change, not even the loading flag.
        String reportId = ((ReportRow) displayable).getReportId();
        if (reportId != null) {
            CalteRioViewModel viewModel = fragment.viewModel;
            viewModel.loading.setValue(true);
            if (UsedCarCheckApplication.getInstance().getAuthenticationViewModel().isLoggedIn()) {
                ReportRepository repository = viewModel.repository;
                ReportRemovalHandler handler = new ReportRemovalHandler(viewModel, reportId);
                repository.getApi().deleteReport(reportId).enqueue(new GetResourceApiCallback<>(null, repository.getLogger(), new VoidBlockWrapper(handler), 1));
            } else {
                // Loading was set just above and no request will run to clear it, so it is
                // switched off here before the login prompt is raised.
                viewModel.loading.setValue(false);
                viewModel.loginRequiredEvent.postValue(null);

            }
        }

    }
}

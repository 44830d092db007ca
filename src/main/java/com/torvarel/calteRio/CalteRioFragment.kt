/*
 * Shows the user's saved reports in a RecyclerView backed by CalteRioViewModel. Tapping a row asks
 * the view model to open that report by id, and the other click action first asks for confirmation
 * in a dialog whose positive button goes to DeleteReportClickListener. onCreate must run before
 * onCreateView and before any click, because both use the lateinit viewModel. The view model's
 * LiveData streams are observed for the view's lifetime, and the view model also observes the
 * fragment lifecycle, so the list reloads on every start.
 */
package com.torvarel.calteRio

import adapters.ClickAction
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.CalteRioBinding
import app.calterio.DeleteReportClickListener
import app.calterio.DialogDismissListener
import app.calterio.CalteRioObserver
import app.calterio.ReportAdapter
import api.repository.ReportRepository
import network.ApiClient
import com.torvarel.R
import com.torvarel.api.model.ReportRow
import util.ViewModelFactory

class CalteRioFragment : Fragment() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CalteRioViewModel

    val adapter = ReportAdapter(ClickAction({
        // Assumes the clicked item is a ReportRow with a non-null reportId; otherwise the cast or
        // the !! throws.
        val report = it as ReportRow
        viewModel.onClick(report.reportId!!)
    }, 1), ClickAction({
        // The dialog is built on the host activity, and the confirm listener gets both the clicked
        // item and this fragment.
        AlertDialog.Builder(activity)
            .setTitle("Delete")
            .setMessage("This check and it's data will be delete from your device")
            .setPositiveButton("DELETE", DeleteReportClickListener(it, this))
            .setNegativeButton("Cancel", DialogDismissListener.CHECKS_DISMISS)
            .create()
            .show()
    }, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same instance while this fragment's scope lives, so the
        // factory only runs when none exists yet.
        viewModel = ViewModelProvider(this, ViewModelFactory(CalteRioViewModelFactory))
            .get(CalteRioViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<CalteRioBinding>(
            inflater,
            R.layout.fragment_my_checks_list, container, false
        )
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // Each CalteRioObserver gets a distinct index, 0 to 4, one per stream it watches. All are
        // tied to the view lifecycle.
        viewModel.reports.observe(viewLifecycleOwner, CalteRioObserver(this, 0))
        // Observers that are added before data arrives still receive later values, so observing
        // before the view model starts loading loses nothing.
        viewModel.openedReport.observe(viewLifecycleOwner, CalteRioObserver(this, 1))
        viewModel.loginRequiredEvent.observe(viewLifecycleOwner, CalteRioObserver(this, 2))
        viewModel.errorEvent.observe(viewLifecycleOwner, CalteRioObserver(this, 3))
        viewModel.emptyEvent.observe(viewLifecycleOwner, CalteRioObserver(this, 4))

        // CalteRioViewModel.onResume then reloads the reports on every ON_START.
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(list.context)
        // The adapter is a field, so a recreated view reattaches the same adapter instance.
        list.adapter = adapter
    }

    companion object {
        const val NO_ID = -1
    }

    /**
     * A function object that ViewModelFactory calls to build the view model on first request.
     */
    internal object CalteRioViewModelFactory : () -> CalteRioViewModel {
        override fun invoke(): CalteRioViewModel {
            // Each new view model gets its own ReportRepository over ApiClient.service.
            return CalteRioViewModel(
                ReportRepository(
                    ApiClient.service
                )
            )
        }
    }

}

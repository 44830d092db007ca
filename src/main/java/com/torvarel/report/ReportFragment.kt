/*
 * Shows one vehicle report, taken from the navigation arguments, across tabbed pages and starts
 * upgrades and purchases for it. onCreate must run first: it sets report and builds the
 * ReportViewModel. onCreateView binds that view model to the layout and hands each of its five
 * event streams to a ReportObserver. Purchases go through the application's billing client.
 * handlePurchase and upgrade pass their requests to the view model and its repository, whose
 * results come back through those streams.
 */
package com.torvarel.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.bindings.ReportBinding
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayout
import com.torvarel.MainActivity
import com.torvarel.R
import com.torvarel.UsedCarCheckApplication
import com.torvarel.api.model.Report
import com.torvarel.api.request.Receipt
import com.torvarel.api.request.Upgrade
import api.repository.ReceiptRepository
import kotlinx.coroutines.launch
import network.ApiClient
import app.report.ui.ReportFragmentArgs
import app.report.ui.ReportObserver
import app.report.ui.ReportPagerAdapter
import app.report.ui.UpgradePurchaseHandler
import util.ViewModelFactory

class ReportFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreate and read later by the view model factory, upgrade and onViewCreated; any
     * access before onCreate throws because it is lateinit.
     */
    lateinit var report: Report
    lateinit var viewPager: ViewPager
    lateinit var reportFragmentAdapter: ReportPagerAdapter
    lateinit var viewModel: ReportViewModel

    /**
     * Builds a Receipt from the purchase's original JSON and signature and submits it, with an
     * UpgradePurchaseHandler holding the view model, the purchase and an Upgrade for the given SKU
     * as the callback.
     */
    fun handlePurchase(sku: String, purchase: Purchase) {
        val receipt = Receipt(purchase.originalJson, purchase.signature)
        val upgrade = Upgrade(sku)

        // Raised before the request starts; nothing in this method clears it again.
        viewModel.loading.value = true

        viewModel.repository.submitReceipt(receipt, UpgradePurchaseHandler(viewModel, purchase, upgrade))
    }

    /**
     * Starts the Play billing flow for one of two products: true picks the complete SKU and false
     * the basic one.
     */
    fun purchase(complete: Boolean) {
        lifecycleScope.launch {
            val ma = activity as MainActivity

            val skuValue = if (complete) {
                "com.torvarel.complete.01"
            } else {
                "com.torvarel.basic.01"
            }
            // Relies on SKU details already loaded on the application; first throws
            // NoSuchElementException if the chosen SKU is not among them.
            val skuDetailsResult =
                UsedCarCheckApplication.getInstance().skuDetailsResult
            val selectedProduct =
                skuDetailsResult.first { skuDetails -> skuDetails.sku == skuValue }

            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(selectedProduct)
                .build()

            // If the application's billingClient is null, the safe calls skip the flow and
            // responseCode is null.
            val responseCode = UsedCarCheckApplication.getInstance().billingClient?.launchBillingFlow(
                    requireActivity(),
                    flowParams
                )?.responseCode
        }
    }

    /**
     * Asks the server to upgrade this report by its id with no billing flow; the result arrives
     * through reportData or failures.
     */
    fun upgrade(sku: String) {
        val upgrade = Upgrade(sku)

        viewModel.submitUpgrade(report.reportId, upgrade)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navArgs delegate reads the fragment's argument bundle and throws if the arguments
        // are missing.
        val args: ReportFragmentArgs by navArgs()
        report = args.report

        // ViewModelProvider returns an existing ReportViewModel that survived a configuration
        // change, so the factory and its captured report.vrm only run on first creation.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory {
                ReportViewModel(
                    report.vrm,
                    ReceiptRepository(
                        ApiClient.service
                    )
                )
            }
        )[ReportViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<ReportBinding>(
            inflater, R.layout.fragment_report, container, false
        )

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // Observed with the view's lifecycle, so these observers are removed when the view is
        // destroyed; each ReportObserver gets its own index, 0 to 4.
        viewModel.reportData.observe(viewLifecycleOwner, ReportObserver(this, 0))
        viewModel.messages.observe(viewLifecycleOwner, ReportObserver(this, 1))
        viewModel.upgradeRequests.observe(viewLifecycleOwner, ReportObserver(this, 2))
        viewModel.failures.observe(viewLifecycleOwner, ReportObserver(this, 3))
        viewModel.retryEvents.observe(viewLifecycleOwner, ReportObserver(this, 4))

        // Uses the fragment's lifecycle, not viewLifecycleOwner, so the view model's lifecycle
        // callbacks follow the fragment itself.
        lifecycle.addObserver(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The child fragment manager makes the page fragments belong to this fragment; report is
        // set before the pager asks for any page.
        reportFragmentAdapter = ReportPagerAdapter(childFragmentManager)
        reportFragmentAdapter.report = report

        viewPager = view.findViewById(R.id.viewpager)
        viewPager.adapter = reportFragmentAdapter
        // Keeps up to seven pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.offscreenPageLimit = 7
        val tabLayout: TabLayout = view.findViewById(R.id.tab_layout)
        // Tabs take their titles from the adapter and stay in step with swipes.
        tabLayout.setupWithViewPager(viewPager)

        val supportActionBar = (requireActivity() as AppCompatActivity).supportActionBar
        // Nothing happens here when the activity has no support action bar.
        supportActionBar?.title = report.vrm
    }
}

/*
 * Shows a "More" list whose single click action opens a support web page. The items come from
 * MoreViewModel, which refills them on every fragment start because the fragment registers it as a
 * lifecycle observer. The list data is observed through MoreObserver for the view's lifetime. The
 * RecyclerView is wired up after the view exists, in onViewCreated.
 */
package com.torvarel.more

import adapters.ClickAction
import adapters.ItemAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ListBinding
import com.torvarel.R
import observers.MoreObserver
import util.ViewModelFactory

class MoreFragment : Fragment() {

    private lateinit var viewModel: MoreViewModel

    /**
     * The lambda ignores its argument, so whichever item triggers it opens the same page.
     */
    val adapter = ItemAdapter(ClickAction({
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.autohistory.example/support"))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                "No application can handle this request." + " Please install a web browser",
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ViewModelFactory(MoreViewModelFactory))
            .get(MoreViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ListBinding>(
            inflater,
            R.layout.fragment_more_list, container, false
        )
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // MoreObserver receives the fragment, so it can push the items to the UI.
        viewModel.items.observe(viewLifecycleOwner, MoreObserver(this))

        // Adding the observer makes MoreViewModel.onResume fill items on each ON_START.
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
    }

    /**
     * A function object that ViewModelFactory calls to build the view model; it takes no
     * dependencies.
     */
    internal object MoreViewModelFactory : () -> MoreViewModel {
        override fun invoke(): MoreViewModel {
            return MoreViewModel()
        }
    }

}

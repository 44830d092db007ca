/*
 * Hosts the search screen: it obtains a retained SearchViewModel, binds it to the inflated layout
 * and routes the model's result, error, state and event streams to SearchCallback instances. The
 * model also observes the fragment lifecycle, and a touch listener goes on the search view once it
 * exists.
 */
package com.torvarel.search

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.bindings.SearchBinding
import com.torvarel.R
import core.AppContainer
import app.calterio.DialogDismissListener
import api.repository.ReportRepository
import ui.search.SearchCallback
import search.SearchTouchListener
import network.ApiClient
import util.ViewModelFactory

class SearchFragment : Fragment() {

    lateinit var viewModel: SearchViewModel
    val touchListener: View.OnTouchListener = SearchTouchListener(this)

    fun hideKeyboard(context: Context?) {
        try {
            // A null or non-Activity context makes a cast throw; the catch absorbs it, so nothing
            // is hidden.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            val view = (context as Activity).currentFocus
            //Only hide when some view currently has focus.
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null message falls back to a generic error text.
     */
    fun showError(message: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle("Error")
            .setMessage(message ?: "There was an error getting your results")
            .setPositiveButton("OK", DialogDismissListener.SEARCH_DISMISS)
            .create()
            .show()
    }

    companion object {
        /**
         * Base for the flags 0 to 3 that tell the four observers apart.
         */
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory runs only when this fragment's store holds no SearchViewModel yet, so the
        // instance survives configuration changes.
        viewModel = ViewModelProvider(this, ViewModelFactory {
            SearchViewModel(ReportRepository(ApiClient.service), AppContainer)
        }).get(SearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<SearchBinding>(
            inflater,
            R.layout.fragment_search,
            container,
            false
        ).apply {
            this.lifecycleOwner = this@SearchFragment
            setViewModel(this@SearchFragment.viewModel)
        }

        viewModel.run {
            // Tied to the view lifecycle, so these observers go away with the view and are not
            // stacked when it is recreated.
            searchResult.observe(viewLifecycleOwner, SearchCallback(this@SearchFragment, DEFAULT_FLAG))
            searchError.observe(viewLifecycleOwner, SearchCallback(this@SearchFragment, DEFAULT_FLAG + 1))
            searchState.observe(viewLifecycleOwner, SearchCallback(this@SearchFragment, DEFAULT_FLAG + 2))
            searchEvent.observe(viewLifecycleOwner, SearchCallback(this@SearchFragment, DEFAULT_FLAG + 3))
        }

        // Uses the fragment lifecycle, not the view's, so the model's callbacks follow the
        // fragment.
        lifecycle.addObserver(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must hold a view with id searchFragment, or the lookup returns null and the
        // next line throws.
        val searchFragment = view.findViewById<View>(R.id.searchFragment)
        searchFragment.setOnTouchListener(touchListener)
    }

}

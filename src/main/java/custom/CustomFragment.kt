/*
 * Shows FAQ entries fetched through FaqPresenter, which answers through the FaqView callbacks.
 * Each edit of the search box, and one empty search when the view is created, asks the presenter
 * for entries matching the trimmed text and the "type" argument. showFaqList then replaces the
 * items list that the inner adapter reads. The presenter comes from a ViewModelProvider scoped to
 * this fragment, so it is reattached each time the view is created.
 */
package custom

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MembershipSearchBinding
import app.common.AppUtils
import app.common.CommonUtils
import app.login.presenter.FaqPresenter
import app.login.presenter.FaqView
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.instrucutions.faq.model.FaqMasterItem
import com.priratix.instrucutions.faq.model.ModelFAQListResponse
import viewmodel.ViewModelFactory

/**
 * The help tab: the questions and answers of the FAQ type given in the "type" argument, searched
 * by the text typed in its search box.
 */
class CustomFragment : Fragment(), FaqView {

    private lateinit var binding: MembershipSearchBinding
    private lateinit var faqPresenter: FaqPresenter
    /**
     * Set by the host before the view is created so that restoreFragmentUi runs in onCreateView. A
     * null value skips that call.
     */
    private var homeActivity: HomeActivity? = null
    /**
     * The adapter's only data source, replaced as a whole by showFaqList.
     */
    private val items = ArrayList<FaqMasterItem>()

    fun setHomeActivity(homeActivity: HomeActivity?) {
        this.homeActivity = homeActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faq_help, container, false)
        faqPresenter = ViewModelProvider(this, ViewModelFactory(requireContext())).get(FaqPresenter::class.java)
        faqPresenter.attachView(this)
        binding.setPresenter(faqPresenter)

        binding.helpDetailList.layoutManager = LinearLayoutManager(activity)
        // The adapter reads items directly, so it starts empty and is refreshed with
        // notifyDataSetChanged.
        binding.helpDetailList.adapter = FaqAdapter()
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Fires on every change, including the clear from closeSearch, which sends an
                // empty keyword again.
                search(editable.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.closeSearch.setOnClickListener { binding.searchInput.setText("") }
        // The first load uses an empty keyword. It is called directly because attaching the
        // watcher triggers no change.
        search("")
        homeActivity?.restoreFragmentUi()
        return binding.root
    }

    private fun search(keyword: String) {
        if (CommonUtils.isNetworkConnected(activity)) {
            // A missing "type" argument is sent as an empty string.
            faqPresenter.searchFaqs(keyword, arguments?.getString("type") ?: "")
        } else {
            // When offline no request is sent and the list keeps its previous entries.
            AppUtils.showFailureToast(requireActivity(), getString(R.string.please_check_internet))
        }
    }

    override fun showError(message: String) {
        AppUtils.showFailureToast(requireActivity(), message)
    }

    override fun showFaqList(response: ModelFAQListResponse) {
        items.clear()
        // A null list leaves items empty, which shows the no-record text.
        response.getFaqMaster()?.let { items.addAll(it) }
        binding.helpDetailList.adapter?.notifyDataSetChanged()
        binding.noRecordText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private inner class FaqAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Uses Android's stock two-line row: text1 gets the question and text2 the answer.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = items[position].getQuestion()
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = items[position].getAnswer()
        }

        override fun getItemCount() = items.size
    }
}

/*
 * List adapter that shows the subtitle of each HeaderState in a row holding one TextView, reusing
 * a recycled row view when one is passed in.
 */
package app.report.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.ui.state.HeaderState
import com.buoywaterclub.R

class ReportIssueAdapter(
    private var context: Context,
    list: ArrayList<HeaderState>
) : BaseAdapter() {
    private val items = list
    private var inflater: LayoutInflater
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null) {
            // A row is inflated, with no parent, only when no recycled view is offered, so each
            // call either reuses one view or creates exactly one.
            convertView = inflater.inflate(R.layout.inflator_item_report_list, null)
        }
        val tvIssue = convertView?.findViewById<TextView>(R.id.tvIssue)
        // The !! throws if the row layout has no tvIssue.
        tvIssue!!.text=items[position].subtitle


        return convertView
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}

package com.ir.iseema.ui.home.tv.channelcategory

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.data.model.ChannelDialogData
import com.ir.iseema.data.model.ChannelProgram
import com.ir.iseema.data.model.ChannelTimeProgram
import com.ir.iseema.interfaces.ExpandableListener
import com.ir.iseema.util.persiandate.PersianCalendar

import net.cachapa.expandablelayout.ExpandableLayout

import org.joda.time.DateTime
import org.joda.time.Days

class ChannelCategoryRecyclerAdapter(private val context: Context,
                                     private val notifier: (message: String) -> Unit,
                                     private val showDialog: (data: ChannelDialogData) -> Unit,
                                     private val programListListener: ChannelProgramRecyclerAdapter.EpgListListener?) : RecyclerView.Adapter<ChannelCategoryRecyclerAdapter.ChannelProgramCategoryViewHolder>() {
    /**
     * One pool is shared by every day's nested program list, so program rows can be reused across
     * days.
     */
    var viewPool: RecyclerView.RecycledViewPool? = RecyclerView.RecycledViewPool()
    var expandableListener: ExpandableListener? = null // informed of the position of the item being expanded

    private val channelCategoryList: MutableList<ChannelTimeProgram> = arrayListOf()
    fun hasData():Boolean{
        return channelCategoryList.isNotEmpty()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelProgramCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_channel_program_category_list, parent, false)
        val viewHolder = ChannelProgramCategoryViewHolder(view)
        viewHolder.channelProgramRecycler.setRecycledViewPool(viewPool)
        return viewHolder
    }

    override fun getItemCount(): Int = channelCategoryList.size

    override fun onBindViewHolder(holder: ChannelProgramCategoryViewHolder, position: Int) = holder.bindData(position)

    /**
     * ViewHolder class which hold date and epg list for each day
     */
    inner class ChannelProgramCategoryViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        private val dateText: TextView = mView.findViewById(R.id.dateText)
        private val dateDescriptionText: TextView = mView.findViewById(R.id.dateDescriptionText)
        /**
         * represent  expandable arrow when pressed rotate toward bellow
         */
        private val arrow: AppCompatImageView = mView.findViewById(R.id.arrow)

        /**
         * represent expandable layout which expand when expandable arrow pressed
         */
        private val programExpander: ExpandableLayout = mView.findViewById(R.id.programExpander)
        /**
         * represent clickable view for expand and bellow arrow  change her self by pressing on this view itself
         */
        private val clickZone: View = mView.findViewById(R.id.clickZone)
        val channelProgramRecycler: RecyclerView = mView.findViewById(R.id.channelProgramRecycler)

        var data: ChannelTimeProgram? = null
        private var channelProgramRecyclerAdapter: ChannelProgramRecyclerAdapter? = null

        fun bindData(position: Int) {
            data = channelCategoryList[position]
            data?.let {
                // The day is pinned to 05:00 before converting to the Persian short date. The same
                // hour is used for both days in calculateRemainingDays. Programmes without a date
                // are grouped under an empty one, which gets no labels.
                if (it.date.isEmpty()) {
                    dateText.text = ""
                    dateDescriptionText.text = ""
                } else {
                    val date: DateTime = DateTime.parse(it.date).withTime(5, 0, 0, 0)
                    dateText.text = PersianCalendar(date.millis).persianShortDate
                    dateDescriptionText.text = calculateRemainingDays(it.date)
                }
                // A reused row starts collapsed, so it never shows the programmes of its last day.
                programExpander.collapse()
                arrow.rotation = 0f
                // The listener is set again on every bind, so a recycled holder acts on its
                // current data.
                clickZone.setOnClickListener { onClick() }
            }

        }

        private fun setupRecycler(channelProgramList: List<ChannelProgram>) {
            channelProgramRecycler.layoutManager = LinearLayoutManager(context)
            channelProgramRecyclerAdapter = ChannelProgramRecyclerAdapter(context, { message: String -> notifier(message) }, { data: ChannelDialogData -> showDialog(data) }, programListListener)
            channelProgramRecycler.adapter = channelProgramRecyclerAdapter
            channelProgramRecyclerAdapter?.setData(channelProgramList)
        }

        private fun onClick() {
            if (programExpander.isExpanded) {
                arrow.animate().rotation(0f).setDuration(250).start()
            } else {
                //run when expand
                expandableListener?.onExpandClick(this@ChannelProgramCategoryViewHolder.adapterPosition)
                // The nested adapter is created only when the row expands and is rebuilt on each
                // expand. The !! throws if bind never set data.
                setupRecycler(data?.channelProgramList!!)
                arrow.animate().rotation(180f).setDuration(250).start()
            }
            // The toggle runs after the isExpanded check, so the arrow direction follows the state
            // before the click.
            programExpander.toggle() // toggle expand state
        }

        private fun calculateRemainingDays(date: String): String {
            val today = DateTime.now().withTime(5, 0, 0, 0)
            val day = DateTime.parse(date).withTime(5, 0, 0, 0)
            // Both days are at 05:00. A date from yesterday gives 1 and today's date gives 0.
            // Future dates give negative counts, which return the empty label.
            val daysAgo = Days.daysBetween(day, today).days
            return when {
                daysAgo == 0 -> "امروز"
                daysAgo == 1 -> "(یک روز قبل)"
                daysAgo == 2 -> "(دو روز قبل)"
                daysAgo == 3 -> "(سه روز قبل)"
                daysAgo == 4 -> "(چهار روز قبل)"
                daysAgo == 5 -> "(پنج روز قبل)"
                daysAgo == 6 -> "(شش روز قبل)"
                // Counts 7 to 27 are grouped by week. Anything beyond 27 gets no label.
                daysAgo in 7..13 -> "(هفته قبل)"
                daysAgo in 14..20 -> "(دو هفته قبل)"
                daysAgo in 21..27 -> "(سه هفته قبل)"

                else -> ""
            }
        }


    }

    fun setData(data: List<ChannelTimeProgram>) {
        // The schedule is appended in reverse, so its last date is shown first. The list is never
        // cleared, so repeated calls add more rows.
        channelCategoryList.addAll(data.asReversed())
        notifyDataSetChanged()
    }

}

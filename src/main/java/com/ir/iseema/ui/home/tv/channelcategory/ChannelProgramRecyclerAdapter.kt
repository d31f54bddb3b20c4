/*
 * Shows one day's programme schedule for a channel as RecyclerView rows. setData appends
 * programmes to the adapter's own list and redraws. Each bind compares the programme's date and
 * times with one instant, now, to decide the highlight and whether play is offered. A tap on play
 * passes the programme's id, date, times and name to the EpgListListener. A tap on info builds a
 * ChannelDialogData with a computed duration for the showDialog callback.
 */
package com.ir.iseema.ui.home.tv.channelcategory

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ir.iseema.R
import com.ir.iseema.data.model.ChannelDialogData
import com.ir.iseema.data.model.ChannelProgram
import com.ir.mydiet.extensions.setVisibleGoneWithBoolean

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class ChannelProgramRecyclerAdapter(private val context: Context, private val notifier: (String) -> Unit, private val showDialog: (ChannelDialogData) -> Unit, private val programListListener: EpgListListener?) : RecyclerView.Adapter<ChannelProgramRecyclerAdapter.ChannelProgramViewHolder>() {

    private var channelProgramList = mutableListOf<ChannelProgram>()
    /**
     * Read once when the adapter is built, so highlighting and the play icon reflect that instant
     * rather than the time each row is drawn.
     */
    val now = DateTime.now().millis


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelProgramViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_channel_program_list, parent, false)
        return ChannelProgramViewHolder(v)
    }

    override fun onBindViewHolder(holder: ChannelProgramViewHolder, position: Int) {
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        return channelProgramList.size
    }

    fun hasData(): Boolean {
        return !channelProgramList.isEmpty()
    }

    fun setData(data: List<ChannelProgram>) {
        // Adds to the rows already held rather than replacing them, so passing the same list twice
        // shows each programme twice.
        channelProgramList.addAll(data)
        notifyDataSetChanged()
    }

    inner class ChannelProgramViewHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {

        private val nameText: TextView = mView.findViewById(R.id.nameText)
        private val timeInterval: TextView = mView.findViewById(R.id.timeInterval)
        private val playIcon: AppCompatImageView = mView.findViewById(R.id.playIcon)
        private val infoIcon: AppCompatImageView = mView.findViewById(R.id.infoIcon)
        private val divider = mView.findViewById<View>(R.id.divider)

        fun bindData(position: Int) {

            val program = channelProgramList[position]

            // Rows are reused across days (shared pool), so a row that is not current is cleared.
            if (isCurrentProgram(program)) {
                mView.setBackgroundColor(ContextCompat.getColor(mView.context, R.color.red_900))
            } else {
                mView.background = null
            }

            nameText.text = program.name

            timeInterval.text = makeTimeInterval(program.fromTime, program.toTime)

            // The play icon is shown only once a programme has started, so past and current
            // programmes can be played but upcoming ones cannot.
            playIcon.setVisibleGoneWithBoolean(!isFutureProgram(program))

            playIcon.setOnClickListener {
                // The click keeps the position from bind time; play reads the programme again from
                // the list at that index.
                play(position, program.name)
            }

            infoIcon.setOnClickListener {
                showDialog(
                        ChannelDialogData(
                                program.name,
                                program.description,
                                program.fromTime,
                                getDuration(program.fromTime, program.toTime)
                        )
                )
            }

            // The last row hides its divider with INVISIBLE, which keeps the row height equal to
            // the others.
            if (position == itemCount - 1) {
                divider.visibility = View.INVISIBLE
            } else {
                divider.visibility = View.VISIBLE
            }
        }

        private fun isCurrentProgram(data: ChannelProgram): Boolean {
            // A programme without a date is placed at no time: never current, and never played.
            if (data.date.isEmpty()) return false
            // Both ends are parsed on the programme's own date; a date or time in another format
            // makes Joda's parse throw.
            val startDate = DateTime.parse("${data.date} ${data.fromTime}", DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))
            val endDate = DateTime.parse("${data.date} ${data.toTime}", DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))

            // Both bounds are inclusive: for 20:00:00 to 21:00:00, a now of exactly 21:00:00 still
            // counts as current.
            if (now >= startDate.millis && now <= endDate.millis) {
                return true
            }

            return false
        }

        private fun isFutureProgram(data: ChannelProgram): Boolean {
            if (data.date.isEmpty()) return true
            val startTime = DateTime.parse("${data.date} ${data.fromTime}", DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"))

            // Strictly later: a programme starting exactly at now is already playable.
            if (now < startTime.millis){
                return true
            }

            return false
        }

        private fun getDuration(fromTime: String, toTime: String): String {

            // Times are parsed without a date, so both land on the same default day and only the
            // time of day matters in the subtraction.
            val startTime = DateTime.parse(fromTime, DateTimeFormat.forPattern("HH:mm:ss"))
            val endTime = DateTime.parse(toTime, DateTimeFormat.forPattern("HH:mm:ss"))

            val duration = endTime.millis - startTime.millis

            // The millisecond difference is formatted as a UTC time of day, e.g. 20:00:00 to
            // 21:30:00 gives 5400000 ms, shown as 01:30:00.
            return DateTime(duration, DateTimeZone.UTC).toString("HH:mm:ss")

        }

        private fun play(position: Int, name: String) {
            val program = channelProgramList[position]
            // With no listener given, the tap does nothing.
            programListListener?.onCatchUpSelectedToPlay(program.id, program.date, program.fromTime, program.toTime, program.name)
        }

        private fun makeTimeInterval(fromTime: String, toTime: String): String {
            // Joins start and end with a fixed separator word, giving e.g. "20:00:00 تا 21:00:00".
            return "$fromTime تا $toTime"
        }

    }

    /**
     * Implemented by the screen that owns the list, which receives the catch-up programme chosen
     * for playback.
     */
    interface EpgListListener {

        fun onCatchUpSelectedToPlay(contentId: String, date: String, startTime: String, endTime: String, name: String)

    }

}

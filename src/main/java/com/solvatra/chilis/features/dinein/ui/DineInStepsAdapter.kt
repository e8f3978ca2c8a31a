/*
 * Renders the dine-in progress list, one row per step title, styling each row by comparing its
 * position with the current step's value. The host creates it with the titles, an optional address
 * and whether the guest has joined the line, then calls highlightDineInStep as progress changes,
 * which rebinds every row. Row 0 can show the address and join-line controls, and the last row can
 * become a payment link. Taps on those controls are reported through clickListener as a
 * ClickableStepView value.
 */
package com.solvatra.chilis.features.dinein.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.chilis.ChilisApp
import com.solvatra.chilis.R
import com.solvatra.chilis.features.dinein.utils.DineInStep
import com.solvatra.chilis.utilities.UnitConverter
import com.solvatra.chilis.utilities.extensions.inflate
import kotlinx.android.synthetic.main.item_dine_in_step.view.*

class DineInStepsAdapter(private val dineInSteps: Array<out String>, private val address: String?, private val hasJoinedTheLine: Boolean,
                         private val clickListener: (ClickableStepView) -> Unit): RecyclerView.Adapter<DineInStepsAdapter.DineInStepsViewHolder>() {
    // Until highlightDineInStep receives a non-null step, rows are styled against
    // HEAD_TO_RESTAURANT.
    private var currentStep: DineInStep = DineInStep.HEAD_TO_RESTAURANT

    override fun getItemCount() = dineInSteps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DineInStepsViewHolder(parent.inflate(R.layout.item_dine_in_step))

    // A null argument is ignored and keeps the previous highlight. A non-null step redraws all
    // rows, because any row's icon and font may change.
    fun highlightDineInStep(currentStep: DineInStep?) {
        currentStep?.let {
            this.currentStep = it
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: DineInStepsViewHolder, position: Int) {
        val item = dineInSteps[position]

        holder.itemView.stepTitleTextView.text = item
        holder.itemView.stepTitleTextView.contentDescription = item
        // Rows before the current step's value are completed, the row equal to it is active, and
        // later rows are pending. For example, with value 2, rows 0 and 1 get the tick and regular
        // font, row 2 gets the chili icon and semibold font, and rows 3 onward get the circle.
        if (position < currentStep.value) {
            holder.itemView.tickImage.setImageResource(R.drawable.drawable_tick)
            holder.itemView.stepTitleTextView.typeface = ResourcesCompat.getFont(ChilisApp.getInstance()!!, R.font.barlow_condensed)
        }
        else if (position == currentStep.value) {
            holder.itemView.tickImage.setImageResource(R.drawable.ic_chilis_icon)
            holder.itemView.stepTitleTextView.typeface = ResourcesCompat.getFont(ChilisApp.getInstance()!!, R.font.barlow_condensed_semibold)
        }
        else if (position > currentStep.value) {
            holder.itemView.tickImage.setImageResource(R.drawable.circle_bg)
            holder.itemView.stepTitleTextView.typeface = ResourcesCompat.getFont(ChilisApp.getInstance()!!, R.font.barlow_condensed)
        }

        // The address block appears only on the first row, and only while the current step is
        // before ENTER_TABLE_NUMBER. Within that block, the join-line section is hidden once the
        // guest has joined.
        if (position == 0 && currentStep < DineInStep.ENTER_TABLE_NUMBER) {
            holder.itemView.stepAddressTextView.text = address
            holder.itemView.stepAddressTextView.setOnClickListener { clickListener(ClickableStepView.VIEW_ADDRESS) }
            holder.itemView.stepJoinLineButton.setOnClickListener { clickListener(ClickableStepView.VIEW_JOIN_LINE) }
            holder.itemView.stepAddressLayout.visibility = View.VISIBLE
            if (!hasJoinedTheLine) {
                holder.itemView.joinLineLayout.visibility = View.VISIBLE
            } else {
                holder.itemView.joinLineLayout.visibility = View.GONE
            }
        } else {
            holder.itemView.stepAddressLayout.visibility = View.GONE
        }

        // Each branch sets the enabled state, underline and listener explicitly. Recycled holders
        // keep whatever the previous binding left, so a row that stops being the payment link must
        // be reset.
        if (position == itemCount - 1 && currentStep >= DineInStep.ORDER_BEING_PREPARED) {
            holder.itemView.stepTitleTextView.isEnabled = true
            holder.itemView.stepTitleTextView.paint?.isUnderlineText = true
            holder.itemView.stepTitleTextView.setOnClickListener { clickListener(ClickableStepView.VIEW_MAKE_PAYMENT) }
        } else {
            holder.itemView.stepTitleTextView.isEnabled = false
            holder.itemView.stepTitleTextView.paint?.isUnderlineText = false
            holder.itemView.stepTitleTextView.setOnClickListener(null)
        }

        // The first row's divider gets a 16dp top margin and the last row's divider a 30dp bottom
        // margin. With a single step, the position 0 branch wins, so that row gets 16dp on top and
        // 0 at the bottom.
        val lp = holder.itemView.stepDividerView.layoutParams as FrameLayout.LayoutParams
        if (position == 0) {
            lp.topMargin = UnitConverter.dpToPixels(holder.itemView.stepDividerView.context, 16F).toInt()
            lp.bottomMargin = 0
        } else if (position == dineInSteps.size - 1) {
            lp.topMargin = 0
            lp.bottomMargin = UnitConverter.dpToPixels(holder.itemView.stepDividerView.context, 30F).toInt()
        } else {
            lp.topMargin = 0
            lp.bottomMargin = 0
        }
        // Reassigning layoutParams makes the view request a new layout with the changed margins.
        holder.itemView.stepDividerView.layoutParams = lp
    }

    enum class ClickableStepView {
        VIEW_ADDRESS, VIEW_JOIN_LINE, VIEW_MAKE_PAYMENT
    }

    class DineInStepsViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView)

}

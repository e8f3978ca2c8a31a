/*
 * Binds a nullable list of ordered dine-in items to RecyclerView rows that show name, quantity and
 * total price. updateItems swaps the whole list, and a null list shows no rows.
 */
package com.solvatra.chilis.features.dinein.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.chilis.R
import com.solvatra.chilis.model.order.DineInOrderedItem
import com.solvatra.chilis.utilities.extensions.inflate
import kotlinx.android.synthetic.main.item_dine_in_order.view.*

class DineInOrderedItemsAdapter(private var orderItemsList: List<DineInOrderedItem>?):
        RecyclerView.Adapter<DineInOrderedItemsAdapter.DineInOrderedItemsViewHolder>() {

    override fun getItemCount(): Int {
        return orderItemsList?.size ?: 0
    }

    // Replaces the list reference and redraws every row, since no per-item change is reported.
    fun updateItems(orderItemsList: List<DineInOrderedItem>?) {
        this.orderItemsList = orderItemsList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DineInOrderedItemsViewHolder, position: Int) {
        val item = orderItemsList?.get(position)

        holder.itemView.apply {
            itemName.text = item?.name
            quantityValue.text = item?.quantity.toString()
            // Shows totalCost after a dollar sign with no formatting, so 12.5 becomes "$12.5".
            price.text = "$${item?.totalCost}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DineInOrderedItemsViewHolder {
        return DineInOrderedItemsViewHolder(parent.inflate(R.layout.item_dine_in_order))
    }

    class DineInOrderedItemsViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

// Stand-in for the removed kotlin-android-extensions plugin: the views of item_dine_in_order that
// DineInOrderedItemsAdapter reads.
package kotlinx.android.synthetic.main.item_dine_in_order.view

import android.view.View
import android.widget.TextView
import com.solvatra.chilis.R

val View.itemName: TextView
    get() = findViewById<TextView>(R.id.itemName)!!

val View.quantityValue: TextView
    get() = findViewById<TextView>(R.id.quantityValue)!!

val View.price: TextView
    get() = findViewById<TextView>(R.id.price)!!

// Stand-in for the removed kotlin-android-extensions plugin: the views of
// fragment_table_association_success that DineInTableAssociationSuccessFragment reads.
package kotlinx.android.synthetic.main.fragment_table_association_success.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.solvatra.chilis.R

/**
 * A missing id throws here; the plugin's property gave null instead.
 */
val View.tableAssociationRewardsErrorMsg: TextView
    get() = findViewById<TextView>(R.id.table_association_rewards_error_msg)!!

val View.tableAssociationSuccessTableNumber: TextView
    get() = findViewById<TextView>(R.id.table_association_success_table_number)!!

val View.tableAssociationSuccessTableNumberLayout: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.table_association_success_table_number_layout)!!

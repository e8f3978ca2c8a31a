// Stand-in for the removed kotlin-android-extensions plugin: the views of item_dine_in_step that
// DineInStepsAdapter reads.
package kotlinx.android.synthetic.main.item_dine_in_step.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solvatra.chilis.R

/**
 * A missing id throws NullPointerException here, where the plugin's property gave null.
 */
val View.joinLineLayout: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.joinLineLayout)!!

val View.stepAddressLayout: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.stepAddressLayout)!!

val View.stepAddressTextView: TextView
    get() = findViewById<TextView>(R.id.stepAddressTextView)!!

val View.stepDividerView: View
    get() = findViewById<View>(R.id.stepDividerView)!!

val View.stepJoinLineButton: Button
    get() = findViewById<Button>(R.id.stepJoinLineButton)!!

val View.stepTitleTextView: TextView
    get() = findViewById<TextView>(R.id.stepTitleTextView)!!

val View.tickImage: ImageView
    get() = findViewById<ImageView>(R.id.tickImage)!!

// Stand-in for the removed kotlin-android-extensions plugin: the views of fragment_dine_in_instructions
// that DineInInstructionsFragment reads, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_dine_in_instructions

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.chilis.R
import com.google.android.gms.maps.MapView
import pl.droidsonroids.gif.GifImageView

/**
 * Throws where the plugin gave null, that is with no fragment view or no such id, and finds the
 * view anew on each read.
 */
val Fragment.DineinStepsRecyclerView: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.DineinStepsRecyclerView)!!

val Fragment.dineInImageView: GifImageView
    get() = requireView().findViewById<GifImageView>(R.id.dine_in_image_view)!!

val Fragment.dineInMapLayout: RelativeLayout
    get() = requireView().findViewById<RelativeLayout>(R.id.dine_in_map_layout)!!

val Fragment.dineInMapView: MapView
    get() = requireView().findViewById<MapView>(R.id.dine_in_map_view)!!

val Fragment.dineInTopMessageTextView: TextView
    get() = requireView().findViewById<TextView>(R.id.dine_in_top_message_text_view)!!

val Fragment.joinTheLineSuccessLayout: View
    get() = requireView().findViewById<View>(R.id.join_the_line_success_layout)!!

val Fragment.progressContainer: View
    get() = requireView().findViewById<View>(R.id.progress_container)!!

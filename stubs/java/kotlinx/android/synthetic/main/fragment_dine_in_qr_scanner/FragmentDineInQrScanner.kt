// Stand-in for the removed kotlin-android-extensions plugin: the views of fragment_dine_in_qr_scanner
// (and of its included top_action_bar_in_live_camera) that DineInQrScannerFragment reads.
package kotlinx.android.synthetic.main.fragment_dine_in_qr_scanner

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solvatra.chilis.R
import com.solvatra.chilis.utilities.scanner.CameraSourcePreview

/**
 * Throws where the plugin gave null, and finds the view anew on each read, uncached.
 */
val Fragment.bottomCameraMessageTextView: TextView
    get() = requireView().findViewById<TextView>(R.id.bottom_camera_message_text_view)!!

val Fragment.cameraSourcePreview: CameraSourcePreview
    get() = requireView().findViewById<CameraSourcePreview>(R.id.cameraSourcePreview)!!

val Fragment.progressContainer: View
    get() = requireView().findViewById<View>(R.id.progress_container)!!

val Fragment.cameraCloseButton: ImageButton
    get() = requireView().findViewById<ImageButton>(R.id.cameraCloseButton)!!

val Fragment.cameraFlashButton: ImageButton
    get() = requireView().findViewById<ImageButton>(R.id.cameraFlashButton)!!

package app.device

import java.io.File

/**
 * Accepts files whose names contain none of the excluded system process names.
 */
object SystemFileFilter : (File) -> Boolean {
	override fun invoke(file: File): Boolean {
		// Case-sensitive substring match: a name containing any of these, anywhere, is rejected.
		return !file.name.contains("qcamera")
				&& !file.name.contains("qmiproxy")
				&& !file.name.contains("wifitest")
				&& !file.name.contains("app_process")
	}
}

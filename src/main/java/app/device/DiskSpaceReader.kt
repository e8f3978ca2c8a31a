package app.device

import android.os.Environment
import android.os.StatFs

/**
 * Whole MiB, rounded down; 262,144 blocks of 4,096 bytes gives "1024".
 */
internal class DiskSpaceReader {

  // Total size of the system partition in MiB.
  suspend operator fun invoke(): String = StatFs(Environment.getRootDirectory().absolutePath).run { (blockCountLong * blockSizeLong / 1048576).toString() }
}

/*
 * Keeps two independent running means of three-axis float samples, each with its own count:
 * addSample feeds the first set and addSecondSample feeds the second. snapshot copies the current
 * means of both sets into one reused AccelerometerData, putting the first set into the
 * accelerometer fields and the second into the gyroscope fields. magnitude returns the Euclidean
 * length of the first set's means after rounding each to three significant digits.
 */
package app.device

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.sqrt

/**
 * 两组三轴样本的滑动均值统计器（增量均值更新），O(1) 存储。
 */
class RunningStats {
    // 两套计数/均值/最近值：第一套由 addSample 更新，第二套由 addSecondSample 更新。
    private var count: Int = 0
    /**
     * The last* fields are set equal to the matching mean right after each update, and snapshot
     * and magnitude read them.
     */
    private var meanX: Double = 0.toDouble(); private var meanY: Double = 0.toDouble(); private var meanZ: Double = 0.toDouble()
    private var lastX: Double = 0.toDouble(); private var lastY: Double = 0.toDouble(); private var lastZ: Double = 0.toDouble()

    private var altCount: Int = 0
    private var altMeanX: Double = 0.toDouble(); private var altMeanY: Double = 0.toDouble(); private var altMeanZ: Double = 0.toDouble()
    private var altLastX: Double = 0.toDouble(); private var altLastY: Double = 0.toDouble(); private var altLastZ: Double = 0.toDouble()

    /** 每次 snapshot 重复填入同一对象，调用方拿到的是共享实例。 */
    private val snapshotHolder = AccelerometerData()

    /** 增量更新第二套统计量的均值。 */
    fun addSecondSample(ax: Float, ay: Float, az: Float) {
        // The count is raised before dividing, so the first sample becomes the mean: 0+(ax-0)/1 =
        // ax. Samples 2 then 4 give 2, then 2+(4-2)/2 = 3.
        altCount++
        altMeanX += (ax - altMeanX) / altCount; altLastX = altMeanX
        altMeanY += (ay - altMeanY) / altCount; altLastY = altMeanY
        altMeanZ += (az - altMeanZ) / altCount; altLastZ = altMeanZ
    }

    /**
     * 第一套均值（按有效数字取整后）的模长。
     */
    fun magnitude(): Double {
        // Example: means 1.2345, 0, 0 round to 1.23, 0, 0, giving a magnitude of 1.23.
        val mx = roundSig(lastX); val my = roundSig(lastY); val mz = roundSig(lastZ)
        return sqrt(mx * mx + my * my + mz * mz)
    }

    /**
     * 按 SIGNIFICANT_DIGITS 位有效数字四舍五入；第一套还没有样本时原样返回。
     */
    private fun roundSig(value: Double): Double {
        // The guard checks only the first set's count; with no samples the values are still 0.0,
        // so rounding is skipped.
        if (count == 0) return value
        // Rounding to 3 significant digits with HALF_UP turns, for example, 9.876 into 9.88 and
        // 12.345 into 12.3.
        val bd = BigDecimal(value)
        val rounded = bd.round(MathContext(SIGNIFICANT_DIGITS, RoundingMode.HALF_UP))
        return rounded.toDouble()
    }

    fun snapshot(): AccelerometerData {
        // The same object is refilled on every call, so a caller holding an earlier snapshot sees
        // its fields overwritten.
        snapshotHolder.accelerometerX = lastX
        snapshotHolder.accelerometerY = lastY
        snapshotHolder.accelerometerZ = lastZ
        snapshotHolder.gyroscopeX = altLastX
        snapshotHolder.gyroscopeY = altLastY
        snapshotHolder.gyroscopeZ = altLastZ
        return snapshotHolder
    }

    /** 增量更新第一套统计量的均值。 */
    fun addSample(ax: Float, ay: Float, az: Float) {
        // The first set follows the same update as addSecondSample. After n samples each mean
        // equals the plain average of the n values up to floating-point error.
        count++
        meanX += (ax - meanX) / count; lastX = meanX
        meanY += (ay - meanY) / count; lastY = meanY
        meanZ += (az - meanZ) / count; lastZ = meanZ
    }

    private companion object {
        // 取整时保留的有效数字位数。
        private const val SIGNIFICANT_DIGITS = 3
    }
}

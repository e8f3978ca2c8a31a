/*
 * Estimates the usable content height in pixels as the display height minus the theme's action bar
 * size, or the full display height when no size is defined.
 */
package app.device

internal class ContentHeightLambda(
    private val task: InstructionSyncTask,
    private val displayInfo: DisplayInfo
) : suspend () -> Number {
    override suspend fun invoke(): Number {
        val attributes = intArrayOf(android.R.attr.actionBarSize)
        val typedArray = task.appContext.obtainStyledAttributes(attributes)

        return try {
            // A default of -1 marks a missing attribute. For example, a 2340 px display with a 147
            // px bar gives 2193, while -1 returns 2340.
            val actionBarHeight = typedArray.getDimensionPixelSize(0, -1)
            val displayHeight = displayInfo.metrics.heightPixels

            if (actionBarHeight > 0) {
                displayHeight - actionBarHeight
            } else {
                displayHeight
            }
        } finally {
            // Ensure recycle() is called to avoid memory leaks
            typedArray.recycle()
        }
    }
}

package slide

/**
 * A slide in progress: where its touch started and how far it has got.
 */
class SlideState(val startX: Int, val startY: Int) {
    var progress = 0f
        private set

    fun updateProgress(progress: Float) {
        this.progress = progress
    }
}

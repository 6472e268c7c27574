package app.work

/**
 * The kind of network a piece of work needs before it may run.
 */
enum class NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    TEMPORARILY_UNMETERED
}

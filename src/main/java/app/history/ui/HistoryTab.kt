package app.history.ui

/**
 * History and upcoming tabs.
 */
enum class HistoryTab { History, Upcoming }

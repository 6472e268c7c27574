package app.ui.state

/**
 * One row of a report list (ReportIssueAdapter): the text the row shows.
 */
class HeaderState(val subtitle: String)

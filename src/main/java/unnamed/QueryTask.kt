package unnamed

/** DlnaSuspendTask kind 7: saves a search keyword in the core (addSearchKeyword). */
typealias QueryTask = DlnaSuspendTask

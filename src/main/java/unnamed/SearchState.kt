package unnamed

/** The search screen's state as the load-more trigger reads it. */
typealias SearchState = SearchUiState

package unnamed

/** The list view models' base: androidx's ViewModel. */
typealias BaseViewModel = androidx.lifecycle.ViewModel

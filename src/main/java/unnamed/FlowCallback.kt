package unnamed

/** kotlin's Function3 (the same join as p31). */
typealias FlowCallback = p31

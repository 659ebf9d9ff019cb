package unnamed

/** ResolutionReportContinuation variant 0: reportResolution(width, height). */
typealias ResolutionReportLambda = ResolutionReportContinuation

package unnamed

/** CoroutineTask's name for the APK download lambda (ApkDownloadLambda's Context constructor). */
typealias x9 = ApkDownloadLambda

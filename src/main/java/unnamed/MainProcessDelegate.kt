package unnamed

import android.app.Application

/** The start-up work of the app's main process. */
class MainProcessDelegate(application: Application) : CleanerDelegate(application)

package unnamed

import android.app.Application

/** The start-up work of the app's other processes. */
class SubProcessDelegate(application: Application) : CleanerDelegate(application)

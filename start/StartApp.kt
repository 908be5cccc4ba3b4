/*
 * Output goes to standard out, one line per view with its class, its id and any text or image. The
 * single test asserts nothing, so it passes whenever start-up and launch complete without
 * throwing.
 */
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorvaria.cleaner.launch.CleanerADStartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app the way Android does, here under Robolectric: the Application named in the manifest is
 * created (its whole start-up runs), then the launcher activity is launched and what its screen shows is
 * printed. Run by the README's start command (Maven profile "start").
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name} (${app.packageName})")
        val activity = Robolectric.buildActivity(CleanerADStartActivity::class.java).setup().get()
        println("screen: ${activity.javaClass.simpleName}, resumed")
        print(activity.window.decorView.findViewById(android.R.id.content), "  ")
    }

    private fun print(view: View, indent: String) {
        val resources = view.resources
        // A view with no id prints no id part; for example, the content frame prints "#content".
        val id = if (view.id != View.NO_ID) " #" + resources.getResourceEntryName(view.id) else ""
        val shows = when (view) {
            is TextView -> " text \"${view.text}\""
            is ImageView -> " image " + shadowOf(view.drawable).createdFromResId.let {
                resources.getResourceTypeName(it) + "/" + resources.getResourceEntryName(it)
            } + " (${view.drawable.intrinsicWidth}x${view.drawable.intrinsicHeight} px)"
            else -> ""
        }
        println("$indent${view.javaClass.simpleName}$id$shows")
        // Depth-first, with each level two spaces deeper than its parent: the content frame at two
        // spaces, and the icon below it at four.
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}

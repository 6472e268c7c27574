package start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.TestBackend
import testing.cards.TestUser
import java.io.File
import java.io.FileOutputStream

/**
 * The start command of the README: Robolectric is the Android host. It starts the backend stand-in
 * on 127.0.0.1 (the base-URL setting points there), creates the Application and the manifest's
 * launcher activity, then follows each activity the app itself starts. For each screen it prints
 * the class and the texts shown, and writes a PNG to target/screens/.
 * -Dstart.user=signed-in stores a user signed in at the stand-in first; -Dstart.serverVersion=9.9
 * makes the stand-in answer that Android version as its current one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        File("target/screens").deleteRecursively()
        println("backend stand-in: " + TestBackend.get().baseUrl())
        System.getProperty("start.serverVersion")?.let { TestBackend.get().setCurrentAndroidVersion(it) }
        if (System.getProperty("start.user") == "signed-in") println("signed-in user: " + TestUser.signIn().id)
        val app = RuntimeEnvironment.getApplication()
        // Android creates the manifest's content providers with the app; Robolectric leaves that to its host
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)) }
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0)[0].activityInfo
        var intent: Intent? = launch.setClassName(app, launcher.name)
        var screen = 0
        while (intent != null && screen < 10) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().get()
            intent = settle(activity)
            screen++
            show(screen, activity.javaClass.simpleName, activity.window.decorView)
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) show(screen, activity.javaClass.simpleName + "-dialog", dialog.window!!.decorView)
            dialog?.dismiss()
        }
    }

    /** Runs the main looper until the activity starts another one, or 10 s pass without that. */
    private fun settle(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { if (it.component != null) return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun show(screen: Int, name: String, root: View) {
        val texts = ArrayList<String>()
        collect(root, texts)
        println("screen $screen: $name")
        texts.forEach { println("  | $it") }
        val dir = File("target/screens").apply { mkdirs() }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            FileOutputStream(File(dir, "%02d-%s.png".format(screen, name))).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}

package com.branolix.voicetrans

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.window.SplashScreen
import android.window.SplashScreenView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import backend.BackendServer
import com.branolix.voicetrans.data.db.VoiceDatabase
import com.branolix.voicetrans.routing.Screen
import com.branolix.voicetrans.routing.VoiceRouter
import com.branolix.voicetrans.ui.theme.VoiceThemeSettings
import com.branolix.voicetrans.vm.MainViewModel
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** Starts the backend stand-in and clears the app's process-wide state before each test. */
class AppTestRule(val backend: BackendServer = BackendServer()) : ExternalResource() {
    /** The system's side of the platform splash screen: keeps the exit listener the app sets. */
    class SystemSplashScreen : SplashScreen {
        var listener: SplashScreen.OnExitAnimationListener? = null
        override fun setOnExitAnimationListener(listener: SplashScreen.OnExitAnimationListener) {
            this.listener = listener
        }
        override fun clearOnExitAnimationListener() {
            listener = null
        }
        override fun setSplashScreenTheme(themeId: Int) {}
    }

    private val splashScreens = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            ShadowActivity::class.java.getDeclaredField("splashScreen").apply { isAccessible = true }
                .set(shadowOf(activity), SystemSplashScreen())
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(splashScreens)
        forgetDatabase()
        // Room creates and seeds the database off the main thread; let that finish before the app
        // starts, as it has on any start after the first.
        VoiceDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        waitFor { column("SELECT code FROM mypref").isNotEmpty() && column("SELECT code FROM languages").size == 2 }
        VoiceRouter.navigateTo(Screen.Translation)
        VoiceThemeSettings.isDarkThemeEnabled = false
        backend.start()
    }

    override fun after() {
        backend.stop()
    }

    /** Drops the open database instance, so the next getInstance opens the file as a new process would. */
    fun forgetDatabase() =
        VoiceDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)

    /** Presses the system back button. */
    fun pressBack(compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {
        compose.waitForIdle()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /** The first WebView in [view]'s tree. */
    fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Does what the system does once the launched activity draws its first frame: hands the splash
     * screen view to the exit listener MainActivity registered, then lets its fade-out run.
     */
    fun endSplash(compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {
        compose.activityRule.scenario.onActivity { activity ->
            val listener = (activity.splashScreen as SystemSplashScreen).listener!!
            val view = SplashScreenView.Builder(activity).setIconSize(96)
                .setCenterViewDrawable(activity.getDrawable(R.drawable.splash_content)).build()
            (activity.window.decorView as ViewGroup).addView(view)
            listener.onSplashScreenExit(view)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.splashFadeDurationMillis + 100L))
        compose.waitForIdle()
    }

    /** Starts the app as the system does, waits for the initial load and agrees to the privacy policy. */
    fun start(compose: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>): MainViewModel {
        endSplash(compose)
        val viewModel = compose.activity.viewModel
        waitFor { !viewModel.privacyRead && viewModel.priceList.isNotEmpty() }
        compose.waitForIdle()
        compose.onNodeWithText("同意").performClick()
        waitFor { runBlocking { viewModel.serviceRepo.queryPrivacy(viewModel.privacyInfo.version) } != null }
        return viewModel
    }

    /** Opens the drawer from the screen's menu button and taps its [entry]. */
    fun drawerTo(compose: AndroidComposeTestRule<*, *>, entry: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(entry).performClick()
        compose.waitForIdle()
    }

    /** The state a granted speech token leaves: token, region and the time it was fetched. */
    fun grantToken(viewModel: MainViewModel) {
        viewModel.speechSubscriptionKey = "token"
        state(viewModel, "speechRegion").value = "local"
        state(viewModel, "last_try").value = Instant.now()
    }

    @Suppress("UNCHECKED_CAST")
    fun state(viewModel: MainViewModel, name: String) = MainViewModel::class.java.getDeclaredField("$name\$delegate")
        .apply { isAccessible = true }.get(viewModel) as MutableState<Any?>

    /** Runs the main looper until [condition] holds, while the app's other threads work. */
    fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The [index]th button shown on the screen, top to bottom and left to right. */
    fun button(compose: AndroidComposeTestRule<*, *>, index: Int): SemanticsNodeInteraction {
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val order = nodes.indices.filter { nodes[it].boundsInRoot.width > 0 }.sortedWith(compareBy({ nodes[it].boundsInRoot.top }, { nodes[it].boundsInRoot.left }))
        return compose.onAllNodes(hasClickAction())[order[index]]
    }

    /** The first column of a query on the app's Room database. */
    fun column(sql: String): List<String> =
        VoiceDatabase.getInstance(RuntimeEnvironment.getApplication()).openHelper.readableDatabase.query(sql).use { cursor ->
            List(cursor.count) { cursor.moveToNext(); cursor.getString(0) }
        }

    /** Waits until the shown dialog says [text]. */
    fun waitForText(compose: AndroidComposeTestRule<*, *>, text: String) =
        waitFor { screenTexts(compose).any { it.contains(text) } }

    /** The texts every window of the app shows now, read from the Compose semantics trees. */
    fun screenTexts(compose: AndroidComposeTestRule<*, *>): List<String> {
        compose.waitForIdle()
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach { collect(it) }
        }
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { collect(it) }
        return texts
    }
}

/*
 * Starts the app through the compose rule, which creates the Application and then MainActivity. It
 * checks that the activity is RESUMED and registered as NormedorApp.instance.mainActivity. It also
 * checks that the network client's base URL equals the server the class rule started, which the
 * rule sets through api.baseUrl.
 */
package com.normedor.jcs

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.Lifecycle
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.ClassRule
import standin.StandInRule

/** The app started as the start starts it: NormedorApp, then MainActivity, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInRule()
        val server get() = standIn.server
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun reachesFirstFrameOnTheConfiguredServer() {
        rule.waitForIdle()
        // onActivity runs the checks on the main thread against the live activity.
        rule.activityRule.scenario.onActivity {
            assertEquals(Lifecycle.State.RESUMED, it.lifecycle.currentState)
            assertSame(it, NormedorApp.instance.mainActivity)
        }
        assertEquals(server.baseUrl(), ApiClient.retrofit.baseUrl().toString())
    }
}

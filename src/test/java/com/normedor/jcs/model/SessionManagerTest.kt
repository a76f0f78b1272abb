/*
 * Checks that SessionManager's saved login and profile survive a fresh init from the application
 * context, and that clear removes them. The profile carries one role, detection_manager, which
 * makes isDetectionManager true while isReportReviewer stays false. After clear and init, login,
 * profile and the role check all come back empty or false.
 */
package com.normedor.jcs.model

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session outlives a restart (init again from the stored values) until it is cleared. */
@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {

    @Test
    fun sessionSurvivesRestartUntilCleared() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        SessionManager.saveLoginInfo("tok", "ref", "1")
        SessionManager.setUserProfile(
            UserProfile(1, "13800000001", "王建国", "", "13800000001", 1, "", null, null, null,
                listOf(RoleSimple(11, "detection_manager", "检测经理")))
        )
        // Calling init again reloads from stored values, which acts as the restart; the values
        // read afterwards come from storage.
        SessionManager.init(context)
        assertTrue(SessionManager.isLogin())
        assertEquals("tok", SessionManager.accessToken)
        assertEquals("1", SessionManager.userId)
        assertTrue(SessionManager.isDetectionManager())
        assertFalse(SessionManager.isReportReviewer())

        SessionManager.clear()
        // This init after clear proves the clearing reached storage and was not only held in
        // memory.
        SessionManager.init(context)
        assertFalse(SessionManager.isLogin())
        assertNull(SessionManager.userProfile)
        assertFalse(SessionManager.isDetectionManager())
    }
}

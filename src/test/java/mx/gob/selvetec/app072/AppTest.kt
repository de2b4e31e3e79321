/*
 * Runs MainActivity under Robolectric and checks two paths from the home screen. In the first,
 * both titles show and the two-line new-report button opens the person step. In the second, the
 * options menu's 072 entry starts an ACTION_DIAL intent for that number rather than placing a
 * call.
 */
package mx.gob.selvetec.app072

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun homeShowsTitlesAndNuevoReporteOpensPersona() {
        rule.onNodeWithText("Dirección Municipal").assertExists()
        rule.onNodeWithText("Atención Ciudadana").assertExists()
        rule.onNodeWithText("NUEVO\nREPORTE").performClick()
        rule.onNodeWithText("Datos de Persona").assertExists()
    }

    @Test
    fun callMenuDialsTheChosenNumber() {
        rule.onNodeWithContentDescription("Main Options Button").performClick()
        rule.onNodeWithText("072 Atención Ciudadana").performClick()
        // Robolectric records started activities instead of launching them, so the dial intent is
        // read back from the application's shadow.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:072", intent.dataString)
    }
}

/*
 * Walks MainActivity's report wizard with ApiServer answering the network calls. The steps run
 * from person data through service, description, address and location to sending and the thanks
 * screen. The private helpers build on one another: each reaches its step by running the ones
 * before it, so toDetail replays the whole path from the home screen. Photos arrive as fake
 * activity results given to Robolectric's shadow activity. Checks on a sent report read the
 * server's in-memory maps and the app's Room data.
 */
package mx.gob.selvetec.app072

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mx.gob.selvetec.app072.Models.ReporteRepository
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The report flow, Persona to Thanks, through MainActivity's screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ReportFlowTest {
    private val server = TestServer.server

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val photo = pngPhoto()

    /**
     * Matches an editable node that shows the given text, so each field is found by its
     * placeholder.
     */
    private fun field(placeholder: String) = rule.onNode(hasSetTextAction() and hasText(placeholder))
    private fun next() = rule.onNodeWithText("Siguiente").performClick()
    private fun accept() = rule.onNodeWithText("Aceptar").performClick()
    private fun shows(text: String) = rule.onNodeWithText(text).assertExists()

    private fun toPersona() = rule.onNodeWithText("NUEVO\nREPORTE").performClick()

    private fun fillPersona() {
        field("Ingresa tu nombre").performTextInput("Ana")
        field("Ingresa tu apellido paterno").performTextInput("López")
        field("Ingresa tu apellido materno").performTextInput("Soto")
        field("Ingresa tu teléfono").performTextInput("6181112233")
    }

    private fun toDescripcion() {
        toPersona(); fillPersona(); next()
        rule.onNodeWithText("Bache").performClick()
    }

    private fun addGalleryPhoto(bytes: ByteArray = photo) {
        rule.onNodeWithContentDescription("Agregar foto").performClick()
        rule.onNodeWithText("Galería").performClick()
        val file = File(rule.activity.cacheDir, "foto.png").apply { writeBytes(bytes) }
        val shadow = shadowOf(rule.activity)
        // Answers the gallery launch the app just started, with RESULT_OK and a file Uri, as a
        // picker would. nextStartedActivityForResult takes the oldest unread launch.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForIdle()
    }

    private fun pick(box: String, search: String, query: String, name: String) {
        rule.onNodeWithText(box).performClick()
        field(search).performTextInput(query)
        // The options come from a server search, so the test polls until the wanted name shows
        // before tapping it.
        waitFor { rule.visible(name) }
        rule.onNodeWithText(name).performClick()
    }

    private fun toDomicilio() {
        toDescripcion()
        field("Describe el reporte").performTextInput("Bache profundo")
        addGalleryPhoto()
        next()
    }

    private fun fillDomicilio() {
        pick("Selecciona la Calle", "Buscar Calle", "consti", "CONSTITUCIÓN")
        // The street and colonia pickers are not editable nodes. On this screen the editable nodes
        // are therefore, in order, number, postal code and the free-text line, and these indexes
        // rely on that order.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("100")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("34000")
        pick("Selecciona la Colonia", "Buscar Colonia", "centro", "ZONA CENTRO")
        rule.onAllNodes(hasSetTextAction())[2].performTextInput("Frente a la plaza")
    }

    private fun toDetail() {
        toDomicilio(); fillDomicilio(); next()
        // Drags the map stub's marker 200 px to the right. In that stub this adds 200 ×
        // degreesPerPixel to the longitude.
        rule.onNodeWithTag("marker").performTouchInput { swipe(center, center + Offset(200f, 0f)) }
        next()
    }

    private fun send(): String {
        rule.onNodeWithText("Enviar").performClick()
        waitFor { rule.visible("Tu folio es:") }
        // The server numbers folios with a zero-padded counter, so the largest key in string order
        // is the newest report.
        return server.solicitudes.keys.maxOf { it }
    }

    @Test
    fun personaStepValidatesSavesAndPrefills() {
        toPersona(); next()
        shows("Campos incompletos"); accept()
        field("Ingresa tu nombre").performTextInput("Ana")
        field("Ingresa tu apellido paterno").performTextInput("López")
        // The materno field is left empty, so the step is expected to pass without it.
        field("Ingresa tu teléfono").performTextInput("6181112233")
        next()
        shows("Tipo de Servicio")
        val prefs = rule.activity.getSharedPreferences("persona_prefs", Context.MODE_PRIVATE)
        assertEquals("Ana", prefs.getString("persona_nombre", null))
        assertEquals("6181112233", prefs.getString("persona_telefono", null))
        // After the activity is rebuilt, going back to the person step must still show the saved
        // paterno.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithContentDescription("Volver").performClick()
        shows("Datos de Persona"); shows("López")
    }

    @Test
    fun servicioTapIsRecordedAndShownSelected() {
        toDescripcion()
        shows("Descripción del Reporte")
        rule.onNodeWithContentDescription("Volver").performClick()
        fun weight(text: String): FontWeight? {
            val results = mutableListOf<TextLayoutResult>()
            // The text's style is read through the GetTextLayoutResult action, because font weight
            // is not exposed as a semantics property.
            rule.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(results)
            return results[0].layoutInput.style.fontWeight
        }
        assertEquals(FontWeight.Bold, weight("Bache"))
        assertEquals(FontWeight.Medium, weight("Otro"))
    }

    @Test
    fun descripcionNeedsTextAndKeepsThePhotos() {
        toDescripcion()
        rule.onNodeWithContentDescription("Agregar foto").performClick()
        rule.onNodeWithText("Cámara").performClick()
        val camera = shadowOf(rule.activity).nextStartedActivityForResult
        // The camera intent carries the Uri the app wants the photo written to; the test supplies
        // the bytes for that Uri itself.
        val uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // Rebuilding the activity before the result arrives checks that the pending camera Uri
        // survives recreation.
        rule.activityRule.scenario.recreate()
        shadowOf(rule.activity.contentResolver).registerInputStream(uri, photo.inputStream())
        // Delivers the camera result to the new activity's registry under the original request
        // code, as Android does after recreation.
        rule.runOnUiThread { rule.activity.activityResultRegistry.dispatchResult(camera.requestCode, Activity.RESULT_OK, Intent()) }
        next()
        shows("Campo requerido"); accept()
        field("Describe el reporte").performTextInput("Bache profundo")
        // These bytes are not an image. A Fotos count of 2 later means the camera and valid
        // gallery photos were kept and this pick was not counted.
        addGalleryPhoto("no es una imagen".toByteArray())
        addGalleryPhoto()
        next()
        shows("Domicilio del Reporte")
        // Two taps on Siguiente: past the address step and past the location step, to the summary.
        fillDomicilio(); next(); next()
        shows("Fotos"); shows("2")
    }

    @Test
    fun domicilioSearchesTheServerAndFillsThePick() {
        toDomicilio(); next()
        shows("Campos incompletos"); accept()
        pick("Selecciona la Calle", "Buscar Calle", "consti", "CONSTITUCIÓN")
        shows("CONSTITUCIÓN")
        rule.onNodeWithText("Selecciona la Calle").assertDoesNotExist()
    }

    @Test
    fun geoMarkerDragLandsInTheReport() {
        toDetail()
        shows("Ubicación")
        // The drag is purely horizontal, so the latitude is expected to keep its starting text;
        // exactly one node may hold it.
        val value = rule.onAllNodes(hasText("24.0277, ", substring = true)).fetchSemanticsNodes()
        assertEquals(1, value.size)
        val lng = value[0].config[SemanticsProperties.Text][0].text.substringAfter(", ").toDouble()
        assertTrue("dragged east: $lng", lng > -104.6532)
    }

    @Test
    fun sendStoresTheReportItsPhotoAndTheEvidence() {
        toDetail()
        val folio = send()
        val solicitud = server.solicitudes.getValue(folio)
        // The sent ids must be exactly those fixed for the chosen service, street and colonia.
        assertEquals("30e006f5-202d-11e9-86b6-503eaa025308", solicitud.campos["servicio_uid"])
        assertEquals("9621b181-4201-4475-8167-1726a7f805a8", solicitud.campos["calle_uid"])
        assertEquals("58019777-6950-48e0-94d3-189f7f490a07", solicitud.campos["colonia_uid"])
        val repository = ReporteRepository(rule.activity)
        val reporte = runBlocking { repository.getByFolio(folio).first() }!!
        assertEquals(solicitud.uid, reporte.id)
        val imagenes = runBlocking { repository.getImagenes(reporte.id).first() }
        assertEquals(1, imagenes.size)
        assertArrayEquals(photo, File(imagenes[0].path).readBytes())
        // The evidence upload finishes on its own after send returns, so the test waits for a
        // server file whose model_uid is the report's last bitácora entry.
        waitFor { server.archivos.values.any { it.campos["model_uid"] == solicitud.bitacora.last().uid } }
        assertArrayEquals(photo, server.archivos.values.single { it.campos["model_uid"] == solicitud.bitacora.last().uid }.data)
    }

    @Test
    fun thanksShowsTheFolioAndReturnsHomeCleared() {
        toDetail()
        val folio = send()
        shows(folio)
        rule.onNodeWithText("Volver al inicio").performClick()
        shows("NUEVO\nREPORTE")
        // The person data is kept, so next() passes at once. Finding the description field by its
        // placeholder means the earlier text was cleared.
        toPersona(); next()
        rule.onNodeWithText("Bache").performClick()
        field("Describe el reporte").assertExists()
    }
}

/*
 * Collects the name, both surnames and phone of the person filing a new report, prefilled from an
 * app-private preferences file. When the screen first enters composition, the saved values are
 * loaded into usuario, and each text field then writes its edits straight back into usuario.
 * Pressing the next button runs camposSonValidos. On success it saves the four values under the
 * same keys, copies them into reporteData and calls onNext. On failure it raises a flag that shows
 * an alert dialog instead.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.Utils.ButtonNext
import mx.gob.selvetec.app072.Utils.FormTextField
import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.Utils.UserData

@Composable
fun PersonaReporteScreen(
    usuario: UserData,
    reporteData: ReporteData,
    onBack: () -> Unit,
    onNext: () -> Unit
) {



    // Controls whether the alert dialog is shown. It becomes true only after a failed validation
    // and goes back to false on dismissal or when Aceptar is pressed.
    var mostrarAlerta by remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    // Recuperar datos de SharedPreferences
    val context = LocalContext.current
    // Wrapped in remember so the preferences lookup runs once while the screen stays in
    // composition, not on every recomposition.
    val prefs = remember {
        context.getSharedPreferences("persona_prefs", Context.MODE_PRIVATE)
    }

    // The Unit key makes this run once per entry into composition, and it overwrites whatever
    // usuario held at that moment. A missing key or a null result becomes "", so on first use all
    // four fields start empty.
    LaunchedEffect(Unit) {
        usuario.personaNombre = prefs.getString("persona_nombre", "") ?: ""
        usuario.personaPaterno = prefs.getString("persona_paterno", "") ?: ""
        usuario.personaMaterno = prefs.getString("persona_materno", "") ?: ""
        usuario.personaTelefono = prefs.getString("persona_telefono", "") ?: ""
    }

    Scaffold(
        topBar = { AppTopBar(title = "Datos de Persona", onBack = onBack) }
    ) { padding ->

        Column(

            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),

            verticalArrangement = Arrangement.spacedBy(25.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Each Next action moves focus down one field, so the keyboard walks through name,
            // paternal surname, maternal surname and phone in the order they are declared.
            FormTextField(
                label = "Nombre",
                value = usuario.personaNombre,
                onValueChange = { usuario.personaNombre = it },
                placeholder = "Ingresa tu nombre",
                leadingIcon = Icons.Default.Person,
                required = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                )
            )

            FormTextField(
                label = "Apellido Paterno",
                value = usuario.personaPaterno,
                onValueChange = { usuario.personaPaterno = it },
                placeholder = "Ingresa tu apellido paterno",
                leadingIcon = Icons.Default.Person,
                required = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                )
            )

            // Marked optional, and camposSonValidos never checks it, so an empty maternal surname
            // is still saved and copied into reporteData.
            FormTextField(
                label = "Apellido Materno",
                value = usuario.personaMaterno,
                onValueChange = { usuario.personaMaterno = it },
                placeholder = "Ingresa tu apellido materno",
                leadingIcon = Icons.Default.Person,
                required = false,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) }
                )
            )

            // The phone keyboard ends with Done, which clears focus and closes the chain of Next
            // actions. The 10-character minimum is not enforced while typing, only when the button
            // is pressed.
            FormTextField(
                label = "Teléfono",
                value = usuario.personaTelefono,
                onValueChange = { usuario.personaTelefono = it },
                placeholder = "Ingresa tu teléfono",
                leadingIcon = Icons.Default.Phone,
                required = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                )
            )

            Spacer(Modifier.height(10.dp))

            // The order matters: preferences are saved, then reporteData is filled, and onNext
            // runs only after that. This means the following step sees the copied values.
            ButtonNext {
                if (camposSonValidos(usuario)) {
                    // Guardar en SharedPreferences
                    val editor = prefs.edit()
                    // These keys must match the ones read in the LaunchedEffect above, or the next
                    // visit will not prefill the fields.
                    editor.putString("persona_nombre", usuario.personaNombre)
                    editor.putString("persona_paterno", usuario.personaPaterno)
                    editor.putString("persona_materno", usuario.personaMaterno)
                    editor.putString("persona_telefono", usuario.personaTelefono)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the call does not block the click handler.
                    editor.apply()
                    reporteData.personaNombre   = usuario.personaNombre
                    reporteData.personaPaterno  = usuario.personaPaterno
                    reporteData.personaMaterno  = usuario.personaMaterno
                    reporteData.personaTelefono = usuario.personaTelefono
                    onNext()
                } else {
                    // On failure nothing is saved or copied and onNext is not called. Only the
                    // dialog appears, and the typed values stay in usuario.
                    mostrarAlerta = true
                }
            }

            // The dialog always shows the same message, so a blank name and a 9-character phone
            // produce identical feedback.
            if (mostrarAlerta) {
                AlertDialog(
                    onDismissRequest = { mostrarAlerta = false },
                    confirmButton = {
                        TextButton(onClick = { mostrarAlerta = false }) {
                            Text("Aceptar")
                        }
                    },
                    title = { Text("Campos incompletos") },
                    text = {
                        Text("Por favor, completa todos los campos marcados como obligatorios.")
                    }
                )
            }
        }
    }
}

/**
 * True only when the name and first surname contain non-whitespace text and the phone has at least
 * 10 characters. Length counts every character, so "123-456-78" (10) passes and "555123456" (9)
 * fails.
 */
private fun camposSonValidos(usuario: UserData): Boolean {
    return usuario.personaNombre.isNotBlank() &&
            usuario.personaPaterno.isNotBlank() &&
            usuario.personaTelefono.length >= 10
}

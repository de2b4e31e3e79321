/*
 * Holds a person's name parts and phone number as Compose state, so screens reading them recompose
 * on edits.
 */
package mx.gob.selvetec.app072.Utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class UserData {
    var personaNombre by mutableStateOf("")
    var personaPaterno by mutableStateOf("")
    var personaMaterno by mutableStateOf("")
    var personaTelefono by mutableStateOf("")
}

package mx.gob.selvetec.app072.Models

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.gob.selvetec.app072.Utils.Api

class AutocompleteViewModel @Inject constructor(
    private val api: Api
) : ViewModel() {

    /** Texto que escribe el usuario */
    var query by mutableStateOf("")
        private set

    // Lista privada que solo el ViewModel modifica.
    private val _suggestions = mutableStateListOf<Suggestion>()
    // Esta es la propiedad pública que los Composables pueden leer.
    val suggestions: List<Suggestion>
        get() = _suggestions

    /** Cambio de acción y tipo según el widget **/
    var action = ""
    var type = ""

    private var searchJob: Job? = null

    /**
     * Each keystroke cancels the pending search, so only text left unchanged for 300 ms reaches
     * the server.
     */
    fun onQueryChange(q: String) {
        query = q
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(300) // debounce
            performSearch()
        }
    }

    private suspend fun performSearch() {
        // Limpia la lista existente
        _suggestions.clear() // <-- Modificamos la lista mutable

        // The list is already cleared, so a blank query or unset action leaves it empty without
        // calling the API.
        if (query.isBlank() || action.isBlank()) return

        val params = mapOf("type" to type, "query" to query)
        val response = api.request(action, params)

        // Colector de sugerencias
        if (response.isSuccess) {
            val data = response.getOrNull()

            // A missing or non-list "data" entry yields no suggestions.
            val raw = (data?.get("data") as? List<*>) ?: emptyList<Any>()
            val newItems = raw.mapNotNull {
                // Each element must be a map; any other element throws here.
                val m = it as Map<*, *>
                val uid = m["uid"]?.toString()
                val name = m["name"]?.toString()
                // Entries missing uid or name are dropped.
                if (uid != null && name != null) Suggestion(uid, name) else null
            }

            _suggestions.addAll(newItems)
        }

    }
}

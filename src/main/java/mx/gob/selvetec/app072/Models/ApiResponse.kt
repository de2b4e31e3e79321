package mx.gob.selvetec.app072.Models

import com.google.gson.annotations.SerializedName

// Clase genérica para TODAS las respuestas del servidor.
data class ApiResponse<T>(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String?,

    @SerializedName("data")
    val data: T? = null
)

/*
 * Sends POST requests to one server root through an injected OkHttpClient and decodes each reply
 * with Gson into a string-keyed map. Each operation comes in up to two forms. Suspend functions
 * run blocking calls on Dispatchers.IO and return a Result. Callback overloads enqueue the call
 * and post every outcome to the main thread through one shared Handler. saveBitacora builds on the
 * suspend request, and uploadFileChunks sends data in 1 MB pieces, where every piece after the
 * first carries the uid the server returned for the first.
 */
package mx.gob.selvetec.app072.Utils

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

const val SERVER_URL = "https://api.example/v1/"
const val API_KEY = "YOUR_API_KEY"

@Singleton
class Api @Inject constructor(
    private val client: OkHttpClient,
    private val gson: Gson
) {

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
        private val IMAGE_MEDIA_TYPE = "image/jpeg".toMediaType()
        // The JVM system property app072.server points the server root elsewhere (a test server).
        private val BASE_URL = System.getProperty("app072.server", "https://api-app.example/v1/")
        /**
         * Built from BASE_URL once, when the companion is first initialised, so a later change to
         * the system property does not move this path.
         */
        private val UPLOAD_PATH = "${BASE_URL}img-upload"
    }

    /**
     * OkHttp runs enqueue callbacks on its own worker threads. Posting through this main-looper
     * handler makes onSuccess, onCompletion and onError run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * runCatching turns any throw (network IOException, non-2xx status, parse or cast error) into
     * Result.failure instead of propagating it.
     */
    suspend fun request(path: String, params: Map<String, Any>): Result<Map<String, Any>> = withContext(Dispatchers.IO) {
        runCatching {
            val requestBody = gson.toJson(params).toRequestBody(JSON_MEDIA_TYPE)
            // Stripping one leading slash makes "/solicitudes/x" and "solicitudes/x" resolve to
            // the same URL when the root ends in a slash, as the default does.
            val cleanPath = path.removePrefix("/")
            val url = "$BASE_URL$cleanPath"

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            // execute blocks until the reply arrives, which is why the body runs on the IO
            // dispatcher; use closes the response on every path.
            client.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: ""
                val type = object : TypeToken<Map<String, Any>>() {}.type
                if (!response.isSuccessful) {
                    // For a 404 with body {"message":"No encontrado"} the failure message is "No
                    // encontrado". For a 500 with an HTML body, parsing throws and the message
                    // becomes "Error 500: " followed by the reason phrase.
                    val errorMessage = try {
                        val errorMap = gson.fromJson<Map<String, Any>>(body, type)
                        errorMap["message"]?.toString() ?: "Error ${response.code}: ${response.message}"
                    } catch (e: Exception) {
                        "Error ${response.code}: ${response.message}"
                    }
                    throw Exception(errorMessage)
                }
                // Gson decodes JSON numbers in an untyped map as Double, so an id sent as 5 comes
                // back as 5.0. An empty body decodes to null, and the cast then fails inside
                // runCatching.
                gson.fromJson(body, type) as Map<String, Any>
            }
        }
    }

    /**
     * onError receives -1 for a transport failure, the HTTP status for a non-2xx reply, and -2 for
     * an unparseable success body. The method itself returns immediately.
     */
    fun request(path: String, params: Map<String, Any>, onSuccess: (Map<String, Any>) -> Unit, onError: (Int, String) -> Unit) {
        val requestBody = gson.toJson(params).toRequestBody(JSON_MEDIA_TYPE)
        val cleanPath = path.removePrefix("/")
        val url = "$BASE_URL$cleanPath"

        val request = Request.Builder().url(url).post(requestBody).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError(-1, e.localizedMessage ?: "Error de red") }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body?.string() ?: ""
                val type = object : TypeToken<Map<String, Any>>() {}.type

                if (!response.isSuccessful) {
                    val errorMessage = try {
                        val errorMap = gson.fromJson<Map<String, Any>>(body, type)
                        errorMap["message"]?.toString() ?: "Error ${response.code}: ${response.message}"
                    } catch (e: Exception) {
                        "Error ${response.code}: ${response.message}"
                    }
                    // The return keeps a failed status from also reaching the success parse below.
                    mainHandler.post { onError(response.code, errorMessage) }
                    return
                }

                try {
                    val result: Map<String, Any> = gson.fromJson(body, type)
                    mainHandler.post { onSuccess(result) }
                } catch (e: Exception) {
                    // -2 marks a successful HTTP status whose body was empty or not valid JSON for
                    // a map.
                    mainHandler.post { onError(-2, "Error al parsear respuesta") }
                }
            }
        })
    }

    /**
     * Sends a multipart form with solicitud_id as decimal text, bitacora_uid, and the bytes as
     * photo.jpg. Unlike request, a non-2xx failure carries only the status code and ignores the
     * body.
     */
    suspend fun uploadImage(imageData: ByteArray, solicitudID: Int, bitacoraUID: String): Result<Map<String, Any>> = withContext(Dispatchers.IO) {
        runCatching {
            val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("solicitud_id", solicitudID.toString())
                .addFormDataPart("bitacora_uid", bitacoraUID)
                .addFormDataPart("file", "photo.jpg", imageData.toRequestBody(IMAGE_MEDIA_TYPE))
                .build()

            val request = Request.Builder().url(UPLOAD_PATH).post(multipartBody).build()
            client.newCall(request).execute().use { response ->
                val respString = response.body?.string() ?: ""
                if (!response.isSuccessful) {
                    throw Exception("Error ${response.code}")
                }

                val type = object : TypeToken<Map<String, Any>>() {}.type
                gson.fromJson(respString, type) as Map<String, Any>
            }
        }
    }

    /**
     * Only a JSON boolean true counts as success, so "true" or 1 fails.
     * {"success":true,"uid":"abc"} yields success("abc"), and {"success":false,"message":"x"}
     * yields failure "x". A failure from request passes through mapCatching unchanged.
     */
    suspend fun saveBitacora(solicitudUid: String, contenido: String): Result<String> {
        val params = mapOf(
            "solicitud_uid" to solicitudUid,
            "contenido" to contenido
        )

        return request("solicitudes/saveBitacora", params).mapCatching { result ->
            if (result["success"] as? Boolean != true) {
                throw Exception(result["message"]?.toString() ?: "Error al guardar bitácora")
            }
            result["uid"] as? String ?: throw Exception("No se recibió uid de bitácora")
        }
    }

    suspend fun uploadFileChunks(data: ByteArray, model: String, modelUid: String, type: String): Result<Unit> = withContext(Dispatchers.IO) {
        val chunkSize = 1024 * 1024 // 1MB
        // For 2,621,440 bytes this gives 3 chunks: [0,1048576), [1048576,2097152) and the last
        // 524,288 bytes. Empty data gives 0 chunks, so nothing is sent and success is returned.
        val totalChunks = ceil(data.size.toDouble() / chunkSize).toInt()
        var fileUid: String? = null
        for (i in 0 until totalChunks) {
            val start = i * chunkSize
            val end = minOf(data.size, (i + 1) * chunkSize)
            val chunkData = data.copyOfRange(start, end)

            val requestBodyBuilder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("model", model)
                .addFormDataPart("model_uid", modelUid)
                .addFormDataPart("type", type)
                .addFormDataPart("chunk", "${i + 1}/${totalChunks}")
                .addFormDataPart("file", "photo.jpg", chunkData.toRequestBody(IMAGE_MEDIA_TYPE))

            // fileUid is still null while the first chunk is built, so only chunks after the first
            // carry the uid.
            fileUid?.let { requestBodyBuilder.addFormDataPart("uid", it) }

            val requestBody = requestBodyBuilder.build()

            val url = "${BASE_URL}files/upload"
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            // A failing chunk stops the loop and returns its failure; later chunks are never sent,
            // and earlier ones stay on the server.
            val result = runCatching { client.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: ""
                if (!response.isSuccessful) {
                    throw Exception("Error en chunk ${i + 1}: ${response.code}")
                }

                // This local shadows the type parameter only inside this block; the form part
                // above already used the parameter.
                val type = object : TypeToken<Map<String, Any>>() {}.type
                val chunkResult = try {
                    gson.fromJson<Map<String, Any>>(body, type)
                } catch (e: Exception) {
                    throw Exception("Respuesta inválida del servidor: $body")
                }

                // Only the first response is checked for a uid string. Later responses just need a
                // success status and a body Gson parses without throwing.
                if (i == 0) {
                    fileUid = chunkResult["uid"] as? String ?: throw Exception("No se recibió uid del archivo en el primer chunk")
                }
            } }

            // exceptionOrNull cannot be null here because isFailure was just checked.
            if (result.isFailure) return@withContext Result.failure(result.exceptionOrNull()!!)
        }
        Result.success(Unit)
    }

    /**
     * Unlike the callback request, a non-2xx reply reports the reason phrase rather than any
     * message field in the body.
     */
    fun uploadImage(imageData: ByteArray, solicitudID: Int, bitacoraUID: String, onCompletion: (Map<String, Any>) -> Unit, onError: (Int, String) -> Unit) {
        // Similar a request, pero con bytes
        val multipartBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("solicitud_id", solicitudID.toString())
            .addFormDataPart("bitacora_uid", bitacoraUID)
            .addFormDataPart("file", "photo.jpg", imageData.toRequestBody(IMAGE_MEDIA_TYPE))
            .build()

        val request = Request.Builder().url(UPLOAD_PATH).post(multipartBody).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError(-1, e.localizedMessage ?: "Error de red") }
            }

            override fun onResponse(call: Call, response: Response) {
                val respString = response.body?.string() ?: ""
                // return prevents a failed status from also being parsed and reported twice.
                if (!response.isSuccessful) { mainHandler.post { onError(response.code, response.message) }; return }
                val type = object : TypeToken<Map<String, Any>>() {}.type
                try {
                    val result: Map<String, Any> = gson.fromJson(respString, type)
                    mainHandler.post { onCompletion(result) }
                } catch (e: Exception) {
                    // -2 marks a successful status with a body that Gson could not decode,
                    // matching request.
                    mainHandler.post { onError(-2, "Error al parsear respuesta") }
                }
            }
        })
    }
}

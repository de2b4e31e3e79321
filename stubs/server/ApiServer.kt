// Stand-in for the city's API server (https://api-app.example/v1/), which can't be had: a small
// working server on loopback with the endpoints the app calls, all POST under /v1/. It keeps what
// it is sent in memory and computes every answer from it. Start by hand with a port as argument
// (see README); tests start it on a free port with ApiServer.start(0).
package stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ApiServer private constructor(private val http: HttpServer, dataFile: File) {
    class Entry(val uid: String, val contenido: String, val created: String)
    class Solicitud(val uid: String, val folio: String, val campos: Map<String, Any?>, var status: String) {
        val bitacora = mutableListOf<Entry>()
    }
    class Archivo(val uid: String, val campos: Map<String, String>, var data: ByteArray)

    val url = "http://127.0.0.1:${http.address.port}/v1/"
    val solicitudes = ConcurrentHashMap<String, Solicitud>()
    val archivos = ConcurrentHashMap<String, Archivo>()
    private val gson = Gson()
    private val domicilios = dataFile.readLines().filter { it.isNotBlank() }.map { it.split("\t") }
    private var siguienteFolio = 1

    companion object {
        val REQUIRED = listOf("nombre", "paterno", "telefono_contacto", "descripcion", "servicio_uid", "calle_uid", "num_ext", "colonia_uid")

        fun start(port: Int, dataFile: File = File("stubs/server/domicilios.tsv")): ApiServer {
            val server = ApiServer(HttpServer.create(InetSocketAddress("127.0.0.1", port), 0), dataFile)
            server.http.createContext("/v1/") { server.handle(it) }
            server.http.start()
            return server
        }

        private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

        private fun plain(s: String) =
            Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").uppercase()
    }

    fun stop() = http.stop(0)

    /** Adds an entry to the report's bitácora, as the city's staff would. */
    fun addBitacora(solicitud: Solicitud, contenido: String) =
        Entry(UUID.randomUUID().toString(), contenido, now()).also { synchronized(solicitud) { solicitud.bitacora.add(it) } }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val path = exchange.requestURI.path.removePrefix("/v1/")
        val (code, answer) = try {
            when (path) {
                "files/upload", "img-upload" -> upload(path, multipart(exchange.requestHeaders.getFirst("Content-Type"), body))
                else -> route(path, gson.fromJson(String(body, Charsets.UTF_8), Map::class.java) ?: emptyMap<String, Any?>())
            }
        } catch (e: Exception) {
            400 to mapOf("success" to false, "message" to "Petición inválida: ${e.message}")
        }
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun refused(message: String) = 200 to mapOf("success" to false, "message" to message)

    private fun route(path: String, params: Map<*, *>): Pair<Int, Any> {
        fun text(key: String) = params[key]?.toString()?.trim() ?: ""
        return when (path) {
            "domicilio/list" -> {
                val query = plain(text("query"))
                200 to mapOf("success" to true, "data" to domicilios
                    .filter { it[0] == text("type") && query.isNotEmpty() && plain(it[2]).contains(query) }
                    .map { mapOf("uid" to it[1], "name" to it[2]) })
            }
            "solicitudes/save" -> {
                val missing = REQUIRED.firstOrNull { text(it).isEmpty() }
                if (missing != null) return refused("Falta el campo $missing")
                val folio = synchronized(this) { "072-%06d".format(siguienteFolio++) }
                val solicitud = Solicitud(UUID.randomUUID().toString(), folio, params.mapKeys { it.key.toString() }, "BUZÓN")
                val created = addBitacora(solicitud, "Reporte recibido").created
                solicitudes[folio] = solicitud
                200 to mapOf("success" to true, "folio" to folio, "uid" to solicitud.uid, "created" to created)
            }
            "solicitudes/status" -> when {
                params.containsKey("folios") -> 200 to mapOf("success" to true, "data" to
                    text("folios").split(",").mapNotNull { solicitudes[it.trim()] }.map { status(it) })
                else -> solicitudes[text("folio")]?.let { 200 to mapOf("success" to true, "data" to status(it)) }
                    ?: refused("Folio ${text("folio")} no encontrado")
            }
            "solicitudes/saveBitacora" -> {
                val solicitud = solicitudes.values.firstOrNull { it.uid == text("solicitud_uid") }
                    ?: return refused("Solicitud ${text("solicitud_uid")} no encontrada")
                if (text("contenido").isEmpty()) return refused("Falta el campo contenido")
                200 to mapOf("success" to true, "uid" to addBitacora(solicitud, text("contenido")).uid)
            }
            else -> 404 to mapOf("success" to false, "message" to "No existe $path")
        }
    }

    private fun status(s: Solicitud) = mapOf(
        "folio" to s.folio,
        "status" to s.status,
        "descripcion" to s.campos["descripcion"],
        "bitacora" to synchronized(s) { s.bitacora.map { mapOf("uid" to it.uid, "contenido" to it.contenido, "created" to it.created) } }
    )

    /** files/upload takes chunks "i/n": the first makes a file and answers its uid, later ones carry that uid and are appended. */
    private fun upload(path: String, parts: Map<String, Pair<String, ByteArray>>): Pair<Int, Any> {
        val campos = parts.filterKeys { it != "file" }.mapValues { String(it.value.second, Charsets.UTF_8) }
        val data = parts["file"]?.second ?: return refused("Falta el archivo")
        if (path == "img-upload") {
            if (campos["bitacora_uid"].isNullOrEmpty()) return refused("Falta el campo bitacora_uid")
            val archivo = Archivo(UUID.randomUUID().toString(), campos, data).also { archivos[it.uid] = it }
            return 200 to mapOf("success" to true, "uid" to archivo.uid, "size" to data.size)
        }
        val (i, n) = campos["chunk"]?.split("/")?.map { it.toInt() } ?: return refused("Falta el campo chunk")
        val archivo = if (i == 1) {
            Archivo(UUID.randomUUID().toString(), campos, data).also { archivos[it.uid] = it }
        } else {
            val archivo = archivos[campos["uid"]] ?: return refused("Archivo ${campos["uid"]} no encontrado")
            synchronized(archivo) { archivo.data += data }
            archivo
        }
        return 200 to mapOf("success" to true, "uid" to archivo.uid, "complete" to (i == n))
    }

    /** Splits a multipart/form-data body into its parts: name to (file name, bytes). */
    private fun multipart(contentType: String?, body: ByteArray): Map<String, Pair<String, ByteArray>> {
        val boundary = "--" + (contentType ?: "").substringAfter("boundary=", "").trim('"')
        require(boundary.length > 2) { "no es multipart" }
        val text = String(body, Charsets.ISO_8859_1)
        return text.split(boundary).drop(1).filter { !it.startsWith("--") }.associate { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)!!.groupValues[1]
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
            name to (fileName to content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}

fun main(args: Array<String>) {
    val server = ApiServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("072 stand-in server at ${server.url}")
}

/*
 * Image bytes with an id that defaults to a new random UUID.
 */
package mx.gob.selvetec.app072.Models

import java.util.UUID

data class Imagen(
    val id: String = UUID.randomUUID().toString(),
    val data: ByteArray
)

/*
 * Pairs a Compose bitmap with a UUID that is random unless supplied, so equal bitmaps stay
 * distinct.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import androidx.compose.ui.graphics.ImageBitmap
import java.util.UUID

data class ReportImage(
    val id: UUID = UUID.randomUUID(),
    val image: ImageBitmap
)

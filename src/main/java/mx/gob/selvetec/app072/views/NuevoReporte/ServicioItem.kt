/*
 * Bundles a name, a string uid and a vector icon into one value.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import androidx.compose.ui.graphics.vector.ImageVector

data class ServicioItem(
    val nombre: String,
    val uid: String,
    val icon: ImageVector,
)

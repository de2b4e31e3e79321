/*
 * Builds the report-description step: a required text description plus optional pictures from the
 * gallery or the camera. Either picker reads the image's raw bytes, appends them to
 * reporteData.imagenesData and, in the same step, appends a decoded preview to a local list shown
 * as thumbnails, so both lists grow together. The camera path first calls createImageUriInGallery
 * to reserve an empty MediaStore entry and stores its Uri; the camera result callback then reads
 * from that entry or deletes it. The Next button calls onNext only when reporteData.descripcion
 * holds non-blank text, and otherwise opens a dialog.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.Utils.ButtonNext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reserves an empty JPEG entry in the shared image collection and returns its content Uri, or null
 * when the insert fails; the camera writes into it afterwards. The timestamp has 15 characters (8
 * date digits, an underscore, 6 time digits) and is precise to the second, so two calls within the
 * same second ask for the same display name.
 */
fun createImageUriInGallery(ctx: Context): Uri? {
    // nombre único
    val ts = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    val filename = "IMG_$ts.jpg"
    // metadatos
    val cv = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, filename)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH and VOLUME_EXTERNAL_PRIMARY exist only from API 29 (Q); on older devices
        // the entry goes to EXTERNAL_CONTENT_URI with no folder set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/MiApp")
        }
    }
    // insertar y volver el Uri de salida
    return ctx
        .contentResolver
        .insert(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv
        )
}
@Composable
fun DescripReporteScreen(
    reporteData: ReporteData,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    // Controls whether the "required field" dialog shows: only the Next button sets it, when the
    // description is blank, and dismissing or pressing Aceptar clears it.
    var mostrarAlerta by remember { mutableStateOf(false) }

    // Preview bitmaps for the thumbnail row, kept index-aligned with reporteData.imagenesData
    // because both picker callbacks append to the two lists together.
    val selectedImages = remember { mutableStateListOf<ReportImage>() }

    // The context supplies the content resolver used to create, read and delete image entries in
    // every path below.
    val context = LocalContext.current
    // 1) URI donde la cámara guardará la foto
    var lastPhotoUri by rememberSaveable { mutableStateOf<Uri?>(null) }

    // 2) Estado para el menú desplegable
    var menuExpanded by remember { mutableStateOf(false) }


    // Contrato para elegir imagen de la galería
    val pickImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // If openInputStream returns null, the image is skipped entirely; use closes the
            // stream even when the decode check returns early.
            context.contentResolver.openInputStream(uri)?.use {
                val bytes = it.readBytes()
                // A file the decoder cannot read adds nothing. Otherwise the bytes go into
                // reporteData first and the preview second, so index i in both lists always refers
                // to the same picture.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@use
                reporteData.imagenesData.add(bytes)
                selectedImages.add(ReportImage(image = bitmap.asImageBitmap()))
            }
        }
    }


    // TakePicture receives the target Uri at launch and reports only a success flag, so this
    // callback has to reread the picture through lastPhotoUri, which must be set before launch.
    val takePictureLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture()
        ) { success ->
            if (success) {
                // The full file bytes go to reporteData, while the bitmap is used only for the
                // preview.
                lastPhotoUri?.let { uri ->
                    // leemos los bytes del Uri
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        val bytes = input.readBytes()
                        // decodificamos el bitmap para la vista previa
                        val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@use
                        reporteData.imagenesData.add(bytes)
                        selectedImages.add(
                            ReportImage(image = bmp.asImageBitmap())
                        )
                    }
                }
            } else {
                // Sin foto: se borra la entrada vacía creada antes de abrir la cámara
                lastPhotoUri?.let { context.contentResolver.delete(it, null, null) }
            }
        }


    Scaffold(
        topBar = {
            AppTopBar(
            "Descripción del Reporte",
            onBack = onBack,
        )}
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each keystroke is written straight into reporteData.descripcion, the same field the
            // Next button checks.
            TextField(
                value = reporteData.descripcion,
                onValueChange = {
                    reporteData.descripcion = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .background(Color.White, RoundedCornerShape(20.dp)),
                placeholder = { Text("Describe el reporte") }
            )

            Text(
                "Subir Evidencia Gráfica (opcional)",
                modifier = Modifier.padding(top = 8.dp),
                color = Color.Blue,
                style = MaterialTheme.typography.titleSmall
            )
            // The dropdown opens only when the "+" button in the row below sets menuExpanded to
            // true.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                androidx.compose.material3.DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false }
                ) {
                    DropdownMenuItem(
                        text = { Text("Galería") },
                        onClick = {
                            menuExpanded = false
                            pickImageLauncher.launch("image/*")
                        }
                    )
                    // The new Uri is stored in lastPhotoUri even when it is null, but the camera
                    // launches only for a non-null Uri, so a failed insert does nothing visible.
                    DropdownMenuItem(
                        text = { Text("Cámara") },
                        onClick = {
                            menuExpanded = false
                            val uri = createImageUriInGallery(context)
                            lastPhotoUri = uri
                            if (uri != null) {
                                takePictureLauncher.launch(uri)
                            }
                        }
                    )
                }
            }

            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The "+" button is always the first item, and thumbnails follow it in the order
                // the images were added.
                item {
                    // Botón "+" que abre el menú de galería/cámara
                    IconButton(onClick = { menuExpanded = true }) {
                        Icon(Icons.Default.Add, contentDescription = "Agregar foto")
                    }
                }

                // Justo después, las miniaturas
                items(selectedImages) { reportImage ->
                    Image(
                        bitmap = reportImage.image,
                        contentDescription = null,
                        modifier = Modifier.size(100.dp)
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // isNotBlank rejects both "" and "   ", so whitespace alone opens the dialog, while "
            // a " passes; pictures are optional and not checked.
            ButtonNext(onClick = {
                if (reporteData.descripcion.isNotBlank()) {
                    onNext()
                } else {
                    // Mostrar error o alerta
                    mostrarAlerta = true
                }
            })

            if (mostrarAlerta) {
                // The dialog is composed only while mostrarAlerta is true, and either closing path
                // resets the flag so a later blank attempt shows it again.
                AlertDialog(
                    onDismissRequest = { mostrarAlerta = false },
                    confirmButton = {
                        TextButton(onClick = { mostrarAlerta = false }) {
                            Text("Aceptar")
                        }
                    },
                    title = { Text("Campo requerido") },
                    text = { Text("Escribe una descripción del reporte.") }
                )
            }
        }
    }
}

/*
 * Builds the app's home screen and a small detail screen with Jetpack Compose. HomeScreen stacks
 * four areas in a column: a dark header with a logo and an account button, a white card with a
 * second logo, a large circular "new report" button, and a bottom call button that opens a
 * dropdown of phone numbers. The screen never navigates by itself; it passes route strings to the
 * onNavigate callback, and its only local state, showOptions, decides whether the dropdown is
 * open. DetailScreen shows an item id and hands the back action to its caller.
 */
package mx.gob.selvetec.app072

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import mx.gob.selvetec.app072.ui.theme.MyTheme

/**
 * Renders the home screen; the two navigation targets are the header icon
 * (Screen.MisReportes.route) and the central circle (Screen.Persona.route), both reported through
 * onNavigate.
 */
@Composable
fun HomeScreen(onNavigate: (String) -> Unit) {
    // Captured here because the dropdown's click handler runs outside composition, where
    // LocalContext cannot be read, yet needs a context to start the dialer.
    val context = LocalContext.current
    // Remembered across recompositions; set to true by the call button and back to false on
    // dismiss or after an item is picked.
    var showOptions by remember { mutableStateOf(false) }
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the status bar setting is applied
    // again whenever this screen recomposes; it is skipped in layout preview (edit mode).
    if(!view.isInEditMode) SideEffect{
        // The cast assumes the hosting context is an Activity, which is what gives access to its
        // window.
        val window = (view.context as android.app.Activity).window
        val insetsController = WindowCompat.getInsetsController(window, view)
        // False asks for light status bar icons, which stay readable on the dark blue header drawn
        // at the top.
        insetsController.isAppearanceLightStatusBars = false

    }
    // Supplies the grayLight, blueDark and blue colors used throughout the screen.
    val theme = MyTheme()
    Column(Modifier
        .fillMaxSize()
        .background(theme.grayLight),
        verticalArrangement=Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //first row
        Row(Modifier
            .fillMaxWidth()
            .background(theme.blueDark)
            .padding(start=15.dp,end=15.dp,top=50.dp,bottom=10.dp),
            verticalAlignment=Alignment.CenterVertically,
            horizontalArrangement=Arrangement.Start ){
            Image(painter= painterResource(id = R.drawable.logo072),
                contentDescription="Logo 072",
                contentScale=ContentScale.Fit)
            Spacer(modifier=Modifier.width(8.dp))
            Column(Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text("Dirección Municipal",color=Color.White,fontSize=(18.sp))
                Text("Atención Ciudadana",color=Color.White,fontSize=(18.sp))
            }
            // Takes up all leftover width in the header row, which pushes the account button to
            // the far end.
            Spacer(modifier=Modifier.weight(1f))
            IconButton(
                onClick = { onNavigate(Screen.MisReportes.route) },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            ) {
                Icon(
                    imageVector = Icons.Filled.AccountCircle,
                    contentDescription = "login",
                    tint = Color.White
                )
            }
        }
        //second row
        Row(Modifier
            .padding(horizontal=25.dp, vertical = 25.dp)
            .shadow(
                elevation = 10.dp, shape = RoundedCornerShape(20.dp)
            ).background(
                color = Color.White,
                shape = RoundedCornerShape(20.dp)  // ✅ Redondear esquinas
            )
            .fillMaxWidth()
            .height(160.dp)
            .padding(20.dp),
            horizontalArrangement=Arrangement.SpaceEvenly,
            verticalAlignment=Alignment.CenterVertically) {
            // Modifier order on this card matters: the outer 25dp padding acts as a margin, shadow
            // and background then draw the rounded card, and the inner 20dp padding keeps this
            // logo off the card edges, all within the fixed 160dp height.
            Image(painter= painterResource(id = R.drawable.dmac_logo),
                contentDescription="Logo 072",
                contentScale=ContentScale.Fit)
        }
        //third row
        Box(modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
            contentAlignment = Alignment.Center

        ) {
            // The whole 280dp square is clickable, including the faint halo around the circle, not
            // just the gradient disc.
            Box(
                modifier = Modifier
                    .size(280.dp)
                    .clickable { onNavigate(Screen.Persona.route) },
                contentAlignment = Alignment.TopStart
            ){
                // Used for the 15dp border, so the ring matches the white halo drawn behind it.
                val ringColor = Color.White
                // Primero el Canvas (para que esté detrás)
                Canvas(
                    modifier = Modifier
                        .matchParentSize()

                ) {
                    // Diameters in dp on a 280dp canvas; each radius is scaled from the real
                    // canvas size, so with minDimension equal to 280dp the first circle gets
                    // 280*240/280/2 = 120dp and the second 105dp.
                    val primerCirculo=240
                    val segundoCirculo=210

                    // The larger, fainter circle is drawn first so the smaller, more opaque one
                    // sits on top of it.
                    drawCircle(
                        color = Color.White.copy(alpha = 0.2f),
                        radius = size.minDimension*primerCirculo/280f/2f,
                    )
                    drawCircle(
                        color = Color.White.copy(alpha = 0.3f),
                        radius = size.minDimension*segundoCirculo/280f/2f,
                    )
                }
                // Luego el Box con el gradiente (para que esté arriba)
                Box(
                    modifier = Modifier
                        .size(200.dp)
                        .align(Alignment.Center)
                        .shadow(8.dp, CircleShape, ambientColor = Color.Gray, spotColor = Color.Gray)
                        .border(15.dp, ringColor, CircleShape)
                        .padding(15.dp)
                        .clip(CircleShape)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    theme.blueDark,
                                    theme.blue
                                )
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Rendered on the disc left after the border and padding: 200dp minus 15dp of
                    // padding on each side leaves a 170dp gradient circle, because clip and
                    // background come after the padding.
                    Text(
                        text = "NUEVO\nREPORTE",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = 20.sp,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.titleMedium
                    )
                }

            }
        }
        //fourth row
        Row(Modifier
            .padding(start=15.dp, end = 0.dp, top = 0.dp, bottom = 15.dp)
            .fillMaxWidth()
            .height(100.dp)
            , horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // Only opens the dropdown; the numbers are dialed from the menu items.
            IconButton(
                onClick = { showOptions = true },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .shadow(
                        elevation = 4.dp, // Controla la intensidad de la sombra
                        shape = CircleShape // Define la forma de la sombra (circular)
                    )
                    .background(
                        color = theme.blueDark, // Color de fondo del botón circular
                        shape = CircleShape
                    )
            ) {
                Icon(
                    imageVector = Icons.Filled.Call,
                    contentDescription = "Main Options Button",
                    tint = Color.White, // Color del icono


                )
            }
            // Fills the rest of the row so the call button stays at the start, 15dp from the left
            // edge.
            Spacer(modifier = Modifier.weight(1f))

        }
        // Each entry pairs a label with a tel: URI; a click closes the menu first and then starts
        // ACTION_DIAL, which opens the dialer with the number filled in but does not place the
        // call. The offset moves the menu 20dp to the right of where it would otherwise sit.
        DropdownMenu(
            expanded = showOptions,
            onDismissRequest = { showOptions = false },
            offset = DpOffset(20.dp, 0.dp)
        ) {
            // Definir una lista de items
            val items = listOf(
                "911 Emergencias" to "tel:911",
                "075 Intervención Emocional" to "tel:075",
                "072 Atención Ciudadana" to "tel:072",
                "Línea Verde" to "tel:075"
            )

            // Iterar sobre los items y crear el DropdownMenuItem
            items.forEach { (title, uri) ->
                DropdownMenuItem(
                    text = {

                        Text(text = title,
                            color = Color.Black,
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                        )
                    },
                    onClick = {
                        showOptions = false
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
                        context.startActivity(intent)
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Call,
                            contentDescription = "Icono de llamada",
                            tint = Color.Black,
                        )
                    }
                )
            }
        }
    }
}

/**
 * Shows a single item by its id; leaving the screen is delegated to onBack.
 */
@Composable
fun DetailScreen(itemId: String, onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The id is inserted as given, so an empty id leaves only the prefix text.
        Text("Detalle del ítem $itemId")
        Spacer(Modifier.height(16.dp))
        // The click is passed directly to onBack, and this screen keeps no state of its own.
        Button(onClick = onBack) { Text("Back") }
    }
}

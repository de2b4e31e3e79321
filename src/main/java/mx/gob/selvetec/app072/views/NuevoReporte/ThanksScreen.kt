/*
 * Confirmation screen showing the folio received from the send step in large blue text. Both the
 * top bar's back action and the button call onHome, so either way out goes to Home instead of back
 * into the finished form.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.Utils.ButtonNext
import mx.gob.selvetec.app072.ui.theme.MyTheme

/**
 * Shown after a report is sent: its folio, and the way back to Home.
 */
@Composable
fun ThanksScreen(folio: String, onHome: () -> Unit) {
    // Uses blueDark for the heading and blue for the folio, the same two values that App072Theme
    // maps to primary and secondary.
    val theme = MyTheme()
    Scaffold(
        topBar = { AppTopBar("Reporte enviado", onHome) }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color.White)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("¡Gracias por tu reporte!", color = theme.blueDark, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text("Tu folio es:", color = Color.Gray)
            Text(folio, color = theme.blue, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            ButtonNext("Volver al inicio", onHome)
        }
    }
}

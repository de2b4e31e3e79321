package mx.gob.selvetec.app072

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.splashscreen.installSplashScreen
import dagger.hilt.android.AndroidEntryPoint
import mx.gob.selvetec.app072.ui.theme.App072Theme

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // usa la API compatibilidad antes de setContent
        installSplashScreen()
        // Edge-to-edge draws behind the system bars, so content must apply the Scaffold's
        // innerPadding to stay clear of them.
        enableEdgeToEdge()

        setContent {
            App072Theme {
                // innerPadding carries the system bar insets; dropping it lets the text sit under
                // the status bar.
                Scaffold(modifier = Modifier.fillMaxSize()) { innerPadding ->
                    Greeting(
                        name = "Android",
                        modifier = Modifier.padding(innerPadding)
                    )
                }
            }
        }
    }
}

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    App072Theme {
        Greeting("Android")
    }
}

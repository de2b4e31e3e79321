/*
 * Defines the app's colour values in MyTheme. App072Theme applies blueDark and blue as the
 * Material 3 light scheme's primary and secondary, leaving every other colour role at its default.
 * background() builds its colour on each call instead of storing it.
 */
package mx.gob.selvetec.app072.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours, read as properties or called as functions.
 */
class MyTheme {
    val grayLight = Color(0xFFF0F2F5)
    val blueDark = Color(0xFF152657)
    val blue = Color(0xFF1F4599)

    fun blueDark() = blueDark
    fun blue() = blue
    fun background() = Color(0xFFF5F5F5)
}

@Composable
fun App072Theme(content: @Composable () -> Unit) {
    val theme = MyTheme()
    MaterialTheme(
        colorScheme = lightColorScheme(primary = theme.blueDark, secondary = theme.blue),
        content = content
    )
}

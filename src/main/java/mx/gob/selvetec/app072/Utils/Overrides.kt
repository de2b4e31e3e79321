/*
 * Provides shared Compose pieces for the app's screens: a top bar with a logo and back arrow, a
 * labeled single-line form field, a full-width gradient button, and a Date extension that picks a
 * relative or an absolute label. All three composables take their colors from one top-level theme
 * instance, so changing that instance restyles them together. They hold no state of their own. The
 * caller supplies the text, owns the field value, and handles navigation through the callbacks.
 */
package mx.gob.selvetec.app072.Utils

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import mx.gob.selvetec.app072.R
import mx.gob.selvetec.app072.ui.theme.MyTheme

/**
 * This is a single module-level instance that every composable below reads its colors from. It is
 * created once when the file's class is first loaded.
 */
val theme = MyTheme()

@Composable
fun AppTopBar(
    title: String,
    onBack: () -> Unit
) {
    // The bar only draws itself. Tapping the arrow calls onBack, and the caller decides what going
    // back means.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed 45dp height with ContentScale.Fit keeps the logo's aspect ratio, so its
                // width follows the drawable's proportions.
                Image(
                    painter = painterResource(id = R.drawable.logo072),
                    contentDescription = "Logo 072",
                    modifier = Modifier.height(45.dp),
                    contentScale = ContentScale.Fit,
                )
                // The spacer keeps the title text 10dp away from the logo.
                Spacer(Modifier.width(10.dp))
                Text(title)
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver")
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = theme.blueDark(),
            titleContentColor = Color.White,
            navigationIconContentColor = Color.White,
            actionIconContentColor = Color.White
        )
    )
}

/**
 * This field is controlled by the caller. It shows whatever value is passed in and reports each
 * edit through onValueChange, so the caller must store the edit and pass it back or typing has no
 * visible effect.
 */
@Composable
fun FormTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    leadingIcon: ImageVector,
    required: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = label,
                color = theme.blueDark(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // When required is true, a blue asterisk appears right after the label. Nothing here
            // enforces that the value is non-empty.
            if (required) {
                Text(
                    text = "*",
                    color = theme.blue(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The background uses the same 12dp rounded shape as the outline. This keeps the white
        // fill from showing past the rounded border corners.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp)),
            placeholder = { Text(text = placeholder, color = Color.Gray) },
            leadingIcon = {
                Icon(imageVector = leadingIcon, contentDescription = null, tint = theme.blueDark())
            },
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                focusedBorderColor = theme.blueDark(),
                unfocusedBorderColor = Color(0xFFE0E0E0)
            ),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true
        )
    }
}

/**
 * Clicks go straight to onClick. The label defaults to "Siguiente" when no title is given.
 */
@Composable
fun ButtonNext(
    title: String = "Siguiente",
    onClick: () -> Unit
) {
    // The container is transparent so the gradient painted by the background modifier shows
    // through. The button's default fill would otherwise cover it.
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = Color.White
    )
    // RoundedCornerShape(100) means 100 percent corners, which turns the 50dp-high button into a
    // pill. Zero content padding keeps the label centered over the gradient.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(theme.blue, theme.blueDark)
                ),
                shape = RoundedCornerShape(100)
            ),
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(title)
    }
}

/** ==================== Helpers ==================== */
fun Date.relativeOrFormatted(): String {
    // This compares the date against the current wall-clock time, so the same Date can produce
    // different labels on later calls.
    val now = System.currentTimeMillis()
    val diff = now - this.time
    val oneMonthMs = 30L * DateUtils.DAY_IN_MILLIS
    // The cutoff is exactly 30 days. A date 45 days old gives a formatted string such as
    // "03-02-2024 14:05", while one 2 hours old gives a relative phrase. A future date has a
    // negative diff, so it always takes the relative branch.
    return if (diff >= oneMonthMs) {
        val df = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale("es", "ES"))
        df.format(this)
    } else {
        // MINUTE_IN_MILLIS sets the smallest unit to minutes, so a time less than a minute old is
        // reported at minute granularity rather than in seconds.
        DateUtils.getRelativeTimeSpanString(this.time, now, DateUtils.MINUTE_IN_MILLIS).toString()
    }
}

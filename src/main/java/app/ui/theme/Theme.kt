/*
 * Builds the app's Material theme in one composable. It picks a light or dark color scheme from
 * darkMode, then hands those colors, the typography and the shapes to MaterialTheme, which
 * provides them to content.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app theme (Kotlin source of the compiled ThemedScreens, ColorPalette, TextDefaults and
 * SpacingDefaults): the palette in a light or dark Material scheme, body text 16sp, shapes 4/4/0dp.
 */
@Composable
fun ThemedScreens(darkMode: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Both schemes share these four colors and differ only in the remaining slots.
    val primary = Color(0xFF2E3092)
    val secondary = Color(0xFF797979)
    val primaryVariant = Color(0xFF556CDF)
    val secondaryVariant = Color(0xFFC4C4C4)
    // The dark scheme fills Colors' positional slots in order. Background and surface take the
    // same color, followed by error, then the text colors on primary, secondary, background,
    // surface and error, and finally isLight false.
    val colors = if (darkMode) {
        Colors(primary, primaryVariant, secondary, secondaryVariant, Color(0xFF121212), Color(0xFF121212), Color(0xFFCF6679),
            Color.White, Color.Black, Color.White, Color.White, Color.Black, false)
    } else {
        // The light scheme keeps lightColors' defaults for every slot except the four shared
        // colors.
        lightColors(primary = primary, primaryVariant = primaryVariant, secondary = secondary, secondaryVariant = secondaryVariant)
    }
    MaterialTheme(
        colors = colors,
        typography = Typography(body1 = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Normal, fontSize = 16.sp)),
        shapes = Shapes(small = RoundedCornerShape(4.dp), medium = RoundedCornerShape(4.dp), large = RoundedCornerShape(0.dp)),
        content = content,
    )
}

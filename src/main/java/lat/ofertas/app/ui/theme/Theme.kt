/*
 * Builds the app's Material 3 theme from the palette constants, with one dark color scheme, one
 * light color scheme and a shared typography. OfertasTheme picks the scheme from a flag that
 * defaults to the system dark-mode setting. It then wraps the given content in MaterialTheme, so
 * composables inside it read these colors and text styles from MaterialTheme.
 */
package lat.ofertas.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The dark scheme uses the brighter Emerald500 as primary, with dark Zinc900 text on it, and color
 * roles not set here keep Material's dark defaults.
 */
private val DarkColors = darkColorScheme(
    primary = Emerald500,
    onPrimary = Zinc900,
    secondary = Emerald600,
    background = Zinc900,
    onBackground = Zinc100,
    surface = Zinc800,
    onSurface = Zinc100,
    surfaceVariant = Zinc700,
    onSurfaceVariant = Zinc400,
    error = Red500,
)

/**
 * The light scheme swaps the emerald shades, so primary is the darker Emerald600 with light text
 * on it.
 */
private val LightColors = lightColorScheme(
    primary = Emerald600,
    onPrimary = Zinc100,
    secondary = Emerald500,
    background = Color.White,
    onBackground = Zinc900,
    surface = Zinc100,
    onSurface = Zinc900,
    surfaceVariant = Color(0xFFE4E4E7),
    onSurfaceVariant = Zinc500,
    error = Red600,
)

// Tipografía: sans-serif del sistema; etiquetas pequeñas en monoespaciada.
private val OfertasTypography = Typography(
    headlineSmall = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
        fontFamily = FontFamily.SansSerif,
    ),
    titleMedium = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        fontFamily = FontFamily.SansSerif,
    ),
    bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontFamily.SansSerif,
    ),
    labelSmall = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
    ),
)

@Composable
fun OfertasTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Passing darkTheme overrides the system setting; for example, false always selects
    // LightColors.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        typography = OfertasTypography,
        content = content,
    )
}

/*
 * Holds the app's fixed ARGB color constants, used by the theme's color schemes, and maps a
 * discount percentage to a color band.
 */
package lat.ofertas.app.ui.theme

import androidx.compose.ui.graphics.Color

// Paleta: Emerald = primario, Zinc = neutros.
val Emerald500 = Color(0xFF10B981)
val Emerald600 = Color(0xFF059669)
val Emerald50  = Color(0xFFECFDF5)

val Zinc900 = Color(0xFF18181B)
val Zinc800 = Color(0xFF27272A)
val Zinc700 = Color(0xFF3F3F46)
val Zinc500 = Color(0xFF71717A)
val Zinc400 = Color(0xFFA1A1AA)
val Zinc100 = Color(0xFFF4F4F5)

val Red500 = Color(0xFFEF4444)
val Red600 = Color(0xFFDC2626)

val Amber500 = Color(0xFFF59E0B)

// Escala de color por % de descuento.
fun discountColor(discount: Int): Color = when {
    // Branches are checked from the top, so 45 gives orange, 20 to 39 gives amber, and anything
    // below 20, negatives included, falls through to Emerald600.
    discount >= 70 -> Red500
    discount >= 40 -> Color(0xFFEA580C)
    discount >= 20 -> Amber500
    else -> Emerald600
}

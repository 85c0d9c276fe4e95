/*
 * Stand-in for the device: the README's start command. Starts the app as Android does, in Robolectric,
 * against the stand-in server, then prints the screen's texts.
 */
package lat.ofertas.stubs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import lat.ofertas.app.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every text on the screen, in the order it is drawn. */
fun ComposeTestRule.texts(): List<String> = onAllNodesWithText("", substring = true).fetchSemanticsNodes()
    .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }

@RunWith(RobolectricTestRunner::class)
class Start {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        OfertasServer.server
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.texts().any { it.endsWith(" ofertas") || it == "Reintentar" } }
            compose.texts().forEach(::println)
        }
    }
}

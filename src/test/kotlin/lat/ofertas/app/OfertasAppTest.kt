package lat.ofertas.app

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import lat.ofertas.app.data.CatalogRepository
import lat.ofertas.app.data.OfertasApi
import lat.ofertas.app.data.ScanResponse
import lat.ofertas.app.data.ScanStatsDto
import lat.ofertas.app.data.UiState
import lat.ofertas.stubs.OfertasServer
import lat.ofertas.stubs.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The jobs, through MainActivity as Android starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OfertasAppTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: Application = ApplicationProvider.getApplicationContext()

    init {
        OfertasServer.server
    }

    private fun launch() = ActivityScenario.launch(MainActivity::class.java)

    private fun waitFor(condition: (List<String>) -> Boolean) = compose.waitUntil(10_000) { condition(compose.texts()) }

    private fun waitFor(text: String) = waitFor { text in it }

    @Test fun startsWithChannelResourcesAndCatalog() = launch().use { scenario ->
        assertNotNull(app.getSystemService(NotificationManager::class.java)?.getNotificationChannel("ofertas"))
        assertEquals("Ofertas Lat", app.getString(R.string.app_name))
        assertEquals(R.mipmap.ic_launcher, app.applicationInfo.icon)
        scenario.onActivity {
            val primary = it.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary)).getColor(0, 0)
            assertEquals(listOf(0xFF059669.toInt(), app.getColor(R.color.brand_primary)), listOf(primary, primary))
        }
        waitFor("6 ofertas")
    }

    @Test fun asksForNotificationsOnlyWhenNotGrantedAndLoadsEitherWay() {
        launch().use { scenario ->
            scenario.onActivity { assertEquals(POST_NOTIFICATIONS, shadowOf(it).lastRequestedPermission.requestedPermissions.single()) }
            waitFor("6 ofertas")
        }
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        launch().use { scenario ->
            scenario.onActivity { assertNull(shadowOf(it).lastRequestedPermission) }
            waitFor("6 ofertas")
        }
    }

    @Test fun showsDealsOrTheErrorWithARetry() {
        launch().use {
            waitFor("6 ofertas")
            val deal = listOf("Café molido 400 g", "Cumbre", "superahorro", "$3.60, antes $4.50 (ahorras $0.90)", "-20%")
            assertTrue(compose.texts().containsAll(deal))
        }
        val port = OfertasServer.server.address.port
        OfertasServer.server.stop(0)
        launch().use {
            waitFor("Reintentar")
            assertTrue(compose.texts().any { it.startsWith("Failed to connect") })
            OfertasServer.start(port)
            compose.onNodeWithText("Reintentar").performClick()
            waitFor("6 ofertas")
        }
    }

    @Test fun filtersByStoreThenByDiscountTogether(): Unit = launch().use {
        waitFor { texts -> texts.filter { it.endsWith(")") && '$' !in it } == listOf("superahorro (3)", "casamas (2)", "preciobajo (1)") }
        compose.onNodeWithText("casamas (2)").performClick()
        waitFor("2 ofertas")
        val names = listOf("Café molido 400 g", "Licuadora 600 W", "Sartén 28 cm")
        assertEquals(names.drop(1), compose.texts().filter { it in names })
        compose.onNodeWithText("≥ 40%").performClick()
        waitFor("1 ofertas")
        assertEquals(names.slice(1..1), compose.texts().filter { it in names })
        compose.onNodeWithText("≥ 20%").performClick().assertIsSelected()
    }

    @Test fun aLaterChoiceWinsOverASlowerEarlierLoad() {
        val first = CompletableDeferred<Int>()
        val viewModel = CatalogViewModel(CatalogRepository(object : OfertasApi {
            override suspend fun scan(country: String, limit: Int, offset: Int, minDiscount: Int?, store: String?, search: String?) =
                ScanResponse(emptyList(), ScanStatsDto(if (store == null) first.await() else 2, null), null)
        }))
        viewModel.load()
        viewModel.selectStore("casamas")
        first.complete(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, (viewModel.state.value as UiState.Success).totalInDb)
    }

    @Test fun tappingADealOpensItsUrl(): Unit = launch().use { scenario ->
        waitFor("Café molido 400 g")
        compose.onNodeWithText("Café molido 400 g").performClick()
        scenario.onActivity {
            val intent = shadowOf(it).nextStartedActivity
            assertEquals(listOf(Intent.ACTION_VIEW, "https://ofertas.example/p/cafe"), listOf(intent.action, intent.dataString))
        }
    }

    @Test fun repositorySendsSearchStoreAndMinDiscount() = runBlocking {
        val repository = CatalogRepository()
        assertEquals(listOf("Café molido 400 g"), repository.load(search = "CUMBRE").getOrThrow().map { it.name })
        assertEquals(listOf("Café de altura 500 g"), repository.load(country = "gt", search = "café").getOrThrow().map { it.name })
        val deals = repository.load(store = "superahorro", minDiscount = 30).getOrThrow()
        assertEquals(listOf("Arroz 2 kg", "Aceite de girasol 1 l"), deals.map { it.name })
        assertEquals(UiState.Success(deals, 2, mapOf("superahorro" to 2)), repository.state.value)
    }

    @Test fun debugBuildLogsRequestLines() = runBlocking {
        val lines = mutableListOf<String>()
        Logger.getLogger("").addHandler(object : Handler() {
            override fun publish(record: LogRecord) { lines += record.message }
            override fun flush() = Unit
            override fun close() = Unit
        })
        CatalogRepository().load(store = "casamas")
        assertTrue(lines.any { it.startsWith("--> GET http://127.0.0.1:") && it.endsWith("/api/scan?country=sv&limit=60&offset=0&store=casamas") })
    }
}

package lat.ofertas.app

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.runBlocking
import lat.ofertas.app.data.CatalogRepository
import lat.ofertas.app.data.OfertasApi
import lat.ofertas.app.data.Product
import lat.ofertas.app.data.ProductDto
import lat.ofertas.app.data.ScanResponse
import lat.ofertas.app.data.ScanStatsDto
import lat.ofertas.app.data.toDomain
import lat.ofertas.app.ui.theme.Amber500
import lat.ofertas.app.ui.theme.Emerald600
import lat.ofertas.app.ui.theme.Red500
import lat.ofertas.app.ui.theme.discountColor
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules that the jobs rest on, without Android. */
class RulesTest {
    @Test fun toDomainFillsDefaultsAndDropsBlankImageAndBrand() {
        val empty = ProductDto(null, null, null, null, null, null, null, null, null, null, null)
        assertEquals(Product("", 0.0, 0.0, 0, 0.0, "", null, "", null, null), empty.toDomain())
        val blank = empty.copy(image = " ", brand = "").toDomain()
        assertEquals(null to null, blank.image to blank.brand)
    }

    @Test fun storesDropZeroCountsAndSortHighestFirst() = runBlocking {
        fun repository(stats: ScanStatsDto?) = CatalogRepository(object : OfertasApi {
            override suspend fun scan(country: String, limit: Int, offset: Int, minDiscount: Int?, store: String?, search: String?) =
                ScanResponse(emptyList(), stats, null)
        })
        val stats = ScanStatsDto(9, mapOf("a" to 1, "b" to 0, "c" to 5))
        assertEquals(listOf("c" to 5, "a" to 1), repository(stats).stores().getOrThrow())
        assertEquals(emptyList<Pair<String, Int>>(), repository(null).stores().getOrThrow())
    }

    @Test fun discountColorFollowsItsThresholds() {
        val orange = Color(0xFFEA580C)
        assertEquals(
            listOf(Red500, orange, orange, Amber500, Amber500, Emerald600, Emerald600),
            listOf(70, 69, 40, 39, 20, 19, -5).map(::discountColor),
        )
    }
}

/*
 * Fetches deals through OfertasApi, maps them to Product, and publishes the latest outcome as a
 * read-only StateFlow that starts in Loading. load both returns a Result and updates that flow,
 * while stores sends a separate one-item request only to read per-store counts and never touches
 * the flow.
 */
package lat.ofertas.app.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Loads deals from the scan API and publishes the outcome as a [UiState].
 */
class CatalogRepository(private val api: OfertasApi = ApiClient.api) {

    private val _state = MutableStateFlow<UiState>(UiState.Loading)
    val state: StateFlow<UiState> = _state.asStateFlow()

    suspend fun load(
        country: String = "sv",
        store: String? = null,
        minDiscount: Int? = null,
        search: String? = null,
    ): Result<List<Product>> = runCatching {
        val response = api.scan(country = country, store = store, minDiscount = minDiscount, search = search)
        val products = response.products.map { it.toDomain() }
        // Without a stats block, totalInDb falls back to the number returned here; for example, 60
        // products gives 60.
        _state.value = UiState.Success(
            products = products,
            totalInDb = response.stats?.totalProducts ?: products.size,
            byStore = response.stats?.byStore ?: emptyMap(),
        )
        products
    }.onFailure { error ->
        _state.value = UiState.Error(error.message ?: "No pudimos cargar las ofertas")
    }

    /** Minimal scan returning the stores with offers and their counts, highest count first. */
    suspend fun stores(): Result<List<Pair<String, Int>>> = runCatching {
        val response = api.scan(country = "sv", limit = 1)
        // Stores with a zero count are dropped, and a missing stats block yields an empty list.
        response.stats?.byStore?.filterValues { it > 0 }?.toList()?.sortedByDescending { it.second } ?: emptyList()
    }
}

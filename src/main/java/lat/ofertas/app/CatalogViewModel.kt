/*
 * Holds the catalog's store and discount filters and asks the repository to reload whenever either
 * filter changes. Catalog results come straight from the repository's state flow. The store list
 * is fetched separately into its own flow.
 */
package lat.ofertas.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import lat.ofertas.app.data.CatalogRepository
import lat.ofertas.app.data.UiState

class CatalogViewModel(
    private val repository: CatalogRepository = CatalogRepository(),
) : ViewModel() {

    /**
     * Passed through unchanged; this class never writes it.
     */
    val state: StateFlow<UiState> = repository.state

    /**
     * Stays empty until a loadStores call succeeds; a failed call keeps the earlier list.
     */
    private val _stores = MutableStateFlow<List<Pair<String, Int>>>(emptyList())
    val stores = _stores.asStateFlow()

    private val _selectedStore = MutableStateFlow<String?>(null)
    private val _selectedDiscount = MutableStateFlow(0)

    val selectedStore = _selectedStore.asStateFlow()
    val selectedDiscount = _selectedDiscount.asStateFlow()

    /** Loads run one at a time in call order, so the last choice's result is the one shown. */
    private val loading = Mutex()

    /**
     * The filter values are read when the lock is taken, not when load is called, so a queued load
     * uses whatever is selected by then.
     */
    fun load() {
        viewModelScope.launch {
            // A discount of 0 means no minimum-discount filter
            loading.withLock { repository.load(store = _selectedStore.value, minDiscount = _selectedDiscount.value.takeIf { it > 0 }) }
        }
    }

    fun loadStores() {
        viewModelScope.launch {
            repository.stores().onSuccess { _stores.value = it }
        }
    }

    fun selectStore(id: String?) {
        _selectedStore.value = id
        load()
    }

    fun selectDiscount(tier: Int) {
        _selectedDiscount.value = tier
        load()
    }
}

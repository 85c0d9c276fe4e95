/*
 * One of three UI states: loading, products with totals, or an error message.
 */
package lat.ofertas.app.data

sealed interface UiState {
    data object Loading : UiState
    data class Success(
        val products: List<Product>,
        val totalInDb: Int,
        val byStore: Map<String, Int>
    ) : UiState
    data class Error(val message: String) : UiState
}

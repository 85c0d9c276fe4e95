/*
 * Declares the one scan endpoint; Retrofit leaves out null query values, so the store, discount
 * and search filters are sent only when given.
 */
package lat.ofertas.app.data

import retrofit2.http.GET
import retrofit2.http.Query

interface OfertasApi {

    @GET("api/scan")
    suspend fun scan(
        @Query("country") country: String = "sv",
        @Query("limit") limit: Int = 60,
        @Query("offset") offset: Int = 0,
        @Query("minDiscount") minDiscount: Int? = null,
        @Query("store") store: String? = null,
        @Query("q") search: String? = null,
    ): ScanResponse
}

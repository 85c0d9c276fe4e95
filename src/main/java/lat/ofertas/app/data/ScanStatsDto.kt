/*
 * Scan statistics read by Gson; either field is null when missing.
 */
package lat.ofertas.app.data

import com.google.gson.annotations.SerializedName

data class ScanStatsDto(
    @SerializedName("totalProducts") val totalProducts: Int?,
    @SerializedName("byStore")       val byStore: Map<String, Int>?
)

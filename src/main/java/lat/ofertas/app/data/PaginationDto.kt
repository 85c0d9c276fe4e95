/*
 * Gson-parsed pagination block; every field is nullable because absent JSON keys stay null.
 */
package lat.ofertas.app.data

import com.google.gson.annotations.SerializedName

data class PaginationDto(
    @SerializedName("returned") val returned: Int?,
    @SerializedName("total") val total: Int?,
    @SerializedName("truncated") val truncated: Boolean?,
    @SerializedName("offset") val offset: Int?,
)

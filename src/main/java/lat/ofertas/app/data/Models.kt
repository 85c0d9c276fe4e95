/*
 * Maps a nullable ProductDto to Product: missing text becomes empty, missing numbers become zero,
 * and a blank image or brand becomes null.
 */
package lat.ofertas.app.data

fun ProductDto.toDomain(): Product = Product(
    name = name ?: "",
    currentPrice = currentPrice ?: 0.0,
    originalPrice = originalPrice ?: 0.0,
    discount = discount ?: 0,
    savings = savings ?: 0.0,
    url = url ?: "",
    image = image?.ifBlank { null },
    store = store ?: "",
    brand = brand?.ifBlank { null },
    slug = slug,
)

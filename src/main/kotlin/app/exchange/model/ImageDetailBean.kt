/*
 * Holds one product image's URL with its width and height.
 */
package app.exchange.model

data class ImageDetailBean(
        val url: String,
        val width: Int,
        val height: Int
)

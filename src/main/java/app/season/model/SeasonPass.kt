/*
 * Whether the season pass is bought, plus its store product id.
 */
package app.season.model

data class SeasonPass(
    val isPurchased: Boolean,
    val googleProductId: String, // product id
)

/*
 * Returns one fixed string literal as the key value.
 */
package app.image

abstract class ApiKeys {
    companion object {
        fun getKeyValue(): String {
            return "API_KEY_PLACEHOLDER"
        }
    }
}

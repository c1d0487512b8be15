/*
 * Internal throwable that carries only a message, with no cause or extra data.
 */
package errors

internal class SdkException(message: String) : Throwable(message)

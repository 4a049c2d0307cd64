/*
 * XOR with a repeating key plus Base64, so encrypt and decrypt undo each other when they use the
 * same secret.
 */
package callbacks

import java.util.Base64

/**
 * Encodes the login key for the login server: the text's UTF-8 bytes are XORed with the secret,
 * repeated over the length of the text, and the result is Base64 encoded. The login server holds
 * the same secret and reverses it. The secret must not be empty.
 */
class KeyEncryptor(private val secret: ByteArray) {

    fun encrypt(text: String): String {
        val bytes = text.toByteArray(Charsets.UTF_8)
        // With a 3-byte secret, text bytes 0 to 4 use secret bytes 0, 1, 2, 0 and 1.
        val encoded = ByteArray(bytes.size) { i ->
            (bytes[i].toInt() xor secret[i % secret.size].toInt()).toByte()
        }
        return Base64.getEncoder().encodeToString(encoded)
    }

    /**
     * Reverses encrypt: Base64 decodes the text and XORs the bytes with the secret again. Throws
     * IllegalArgumentException when the text is not Base64.
     */
    fun decrypt(encoded: String): String {
        val bytes = Base64.getDecoder().decode(encoded)
        val decoded = ByteArray(bytes.size) { i ->
            (bytes[i].toInt() xor secret[i % secret.size].toInt()).toByte()
        }
        // Byte sequences that are not valid UTF-8, such as those from a different secret, decode
        // with replacement characters rather than throwing.
        return String(decoded, Charsets.UTF_8)
    }
}

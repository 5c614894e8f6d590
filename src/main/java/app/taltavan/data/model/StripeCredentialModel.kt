/*
 * Carries a nullable Stripe public key and client secret.
 */
package app.taltavan.data.model

data class StripeCredentialModel(
    val public_key: String?,
    val client_secret: String?
)

package app.taltavan.common.utils

/** How the OTP reaches the user. */
enum class LoginMedium { SMS, WHATSAPP }

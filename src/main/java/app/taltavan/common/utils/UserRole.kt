package app.taltavan.common.utils

/** The roles the login's USER_ROLE holds. */
enum class UserRole { USER, STREAMER, AGENT }

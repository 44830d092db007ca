package errors

/**
 * Handed to GetResourceApiCallback, which maps the replies itself.
 */
class ApiErrorMapper

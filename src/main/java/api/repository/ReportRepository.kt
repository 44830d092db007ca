package api.repository

import api.UccApi
import logging.DefaultLogger
import logging.Logger

/**
 * Holds the api and a logger, which defaults to DefaultLogger.
 */
class ReportRepository(
    val api: UccApi,
    val logger: Logger = DefaultLogger
) {
}

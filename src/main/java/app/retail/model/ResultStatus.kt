/*
 * Enumerates four result outcomes, keeping an uncertain result apart from errors.
 */
package app.retail.model

internal enum class ResultStatus { CANCELLED, OK, ERROR, UNSURE }

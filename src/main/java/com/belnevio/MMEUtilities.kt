package com.belnevio

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Date-time text of the SDK's logs and messages: ISO-8601 in UTC with milliseconds, and back.
 */
object MMEUtilities {
    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

    // SimpleDateFormat is not thread-safe, so each call builds its own.
    private fun format(): SimpleDateFormat =
        SimpleDateFormat(PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** Formats epoch milliseconds as date-time text. */
    @JvmStatic
    fun getFormattedDateTime(epochMillis: Long): String = format().format(Date(epochMillis))

    /** Parses date-time text written by [getFormattedDateTime] back to epoch milliseconds. */
    @JvmStatic
    fun getEpochFromDateTime(dateTime: String): Long =
        format().parse(dateTime)?.time ?: throw InvalidResponseException("Invalid date time: $dateTime")
}

package com.ixvovex.best.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CalendarUtil {
    // Milliseconds to "yyyy-MM-dd HH:mm" in the device's time zone.
    fun getDateTime(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(ms))
}

/*
 * One game event wrapped in an outer object. Both levels are Serializable, so the bean can travel
 * as an Intent extra.
 */
package com.ixvovex.best.data

import java.io.Serializable

class GameBean(val data: Data) : Serializable {
    // Times are in seconds.
    class Data(
        val image_url: String,
        val name: String,
        val organizer: String,
        val event_begin_time: Long,
        val event_end_time: Long,
        val apply_begin_time: Long,
        val apply_end_time: Long,
        val address: String,
        val introduction: String
    ) : Serializable
}

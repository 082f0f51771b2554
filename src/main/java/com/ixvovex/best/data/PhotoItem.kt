/*
 * An Items list that also carries a single PhotoData value, defaulting to a new instance.
 */
package com.ixvovex.best.data

import com.ixvovex.model.data.PhotoData
import me.drakeet.multitype.Items

class PhotoItem : Items() {
    var data: PhotoData = PhotoData()
}

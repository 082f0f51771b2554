/*
 * One video's title, text and source path, Serializable for Intent extras.
 */
package com.ixvovex.best.data

import java.io.Serializable

class VideoBean(val title: String, val content: String, val src: String) : Serializable

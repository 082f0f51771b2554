/*
 * Parses JSON arrays from the app's assets into bean lists with one shared Gson instance; every
 * getter call rereads its file and swaps in a fresh list, so lists returned earlier keep their
 * contents.
 */
package com.ixvovex.best.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader

object DataManager {
    private val gson by lazy { Gson() }

    private var mVideoList: MutableList<VideoBean> = mutableListOf()
    private var mGameList: MutableList<GameBean> = mutableListOf()

    fun getVideoList(context: Context): MutableList<VideoBean> {
        mVideoList = mutableListOf()
        // TypeToken keeps the generic element type, so Gson builds VideoBean objects rather than
        // untyped maps.
        val type = object : TypeToken<List<VideoBean>>() {}.type
        mVideoList.addAll(
            InputStreamReader(context.assets.open("video.json")).use {
                gson.fromJson<List<VideoBean>>(it, type)
            }
        )

        return mVideoList
    }

    fun getGameList(
        context: Context,
        name: String
    ): MutableList<GameBean> {
        mGameList = mutableListOf()
        val type = object : TypeToken<List<GameBean>>() {}.type
        mGameList.addAll(
            InputStreamReader(context.assets.open("${name}.json")).use {
                gson.fromJson<List<GameBean>>(it, type)
            }
        )

        return mGameList
    }
}

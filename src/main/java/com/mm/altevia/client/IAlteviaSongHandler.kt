/*
 * Fetches songs for the picker one page at a time, either from a ranking list chosen by type or by
 * search keyword, and returns each page as a list of Song through a callback.
 */
package com.mm.altevia.client

import com.mm.altevia.client.bean.Song

interface IAlteviaSongHandler {
    /**
     * 获取历史演唱聚合排行榜信息
     * @param rankList 排行榜类型 1:热门
     * @param pageSize 每页数量
     * @param pageIndex 页码
     * @param callback 排行榜回调
     */
    fun getSongList(
        rankList: Int,
        pageSize: Int,
        pageIndex: Int,
        callback: SongCallBack
    )

    /**
     * 获取⻚⾯搜索列表
     * @param content 搜索关键词
     * @param pageSize 每页数量
     * @param pageIndex 页码
     * @param callback 搜索回调
     */
    fun searchSongList(
        content: String, pageSize: Int, pageIndex: Int,
        callback: SearchCallBack
    )

    interface SearchCallBack {
        fun onSearchSongList(songs: List<Song>)
    }

    interface SongCallBack {
        fun onGetSongList(songs: List<Song>)
    }

    companion object {
        //排行榜类型
        const val RANKLIST_HOT = 1
        /**
         * Values for rankList in getSongList: 1 is hot and 2 is new.
         */
        const val RANKLIST_NEW = 2
    }
}

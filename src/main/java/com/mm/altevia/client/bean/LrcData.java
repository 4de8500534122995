/*
 * Holds a lyric's type, fixed at construction, and its list of single-line entries, which starts
 * null.
 */
package com.mm.altevia.client.bean;

import java.util.List;

/**
 * 歌词
 */
public class LrcData {
    /**
     * 歌词类型
     **/
    public Type type;
    /**
     * 单句歌词列表
     **/
    public List<LrcEntryData> entrys;

    public LrcData(Type type){
        this.type = type;
    }

    public enum Type {
        Default,Migu
    }
}

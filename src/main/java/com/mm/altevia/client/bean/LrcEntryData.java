/*
 * One lyric line: its tones, each a word sung from begin to end (ms) in a language.
 */
package com.mm.altevia.client.bean;

import java.util.List;

/**
 * 单句歌词
 */
public class LrcEntryData {
    public List<Tone> tones;

    public static class Tone {
        public long begin;
        public long end;
        public String word;
        public Lang lang;
    }

    public enum Lang {
        Chinese, English
    }
}

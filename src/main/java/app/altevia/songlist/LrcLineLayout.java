/*
 * Lays out one lyric entry's tone words with StaticLayout and works out per-line clip rectangles
 * showing how much of the line has been sung at a given time. The constructors run layoutText,
 * which builds toneRects, lineBounds and clipRects. getHighlightRects reads those arrays and
 * rewrites clipRects in place, so it depends on layoutText having run. outlineLayout is only
 * created by the constructor given a non-null outline paint.
 */
package app.altevia.songlist;

import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.altevia.client.bean.LrcEntryData;

import java.util.List;

/**
 * 填词歌词处理类，主要基于StaticLayout进行排版
 **/
public class LrcLineLayout {


    public LrcEntryData lrcEntry;
    public StaticLayout fullLayout;
    public StaticLayout outlineLayout;
    /**
     * One entry per fullLayout line, with left and right taken from the layout so they include the
     * alignment offset.
     */
    public Rect[] lineBounds;
    /**
     * Same length as lineBounds; getHighlightRects mutates and returns this same array on every
     * call.
     */
    public Rect[] clipRects;
    /**
     * Entry i measures the text joined up to and including tone i, so widths are cumulative.
     */
    public Rect[] toneRects;

    /**
     * Only fullLayout is built here; outlineLayout stays null.
     */
    public LrcLineLayout(LrcEntryData lrcEntryData, @NonNull TextPaint textPaint, int layoutWidth,
                         Align textAlign) {
        this.lrcEntry = lrcEntryData;
        layoutText(null, textPaint, layoutWidth, textAlign);
    }


    public LrcLineLayout(LrcEntryData lrcEntryData, @Nullable TextPaint outlinePaint,
                         @NonNull TextPaint fullPaint, int layoutWidth, Align textAlign) {
        this.lrcEntry = lrcEntryData;
        layoutText(outlinePaint, fullPaint, layoutWidth, textAlign);
    }


    /**
     * Returns 0 while fullLayout is null.
     */
    public int getTextHeight() {
        if (fullLayout == null) {
            return 0;
        }
        return fullLayout.getHeight();
    }


    public Rect[] getHighlightRects(long beginTimeStampMilli) {

        int highlightWidth = 0;
        List<LrcEntryData.Tone> tones = lrcEntry.tones;
        for (int i = 0; i < tones.size(); ++i) {
            LrcEntryData.Tone tone = tones.get(i);
            // A finished tone sets the width to its cumulative width; on a single line, the last
            // tone takes the full line width.
            if (beginTimeStampMilli >= tone.end) {
                if (fullLayout.getLineCount() != 1) {
                    highlightWidth = toneRects[i].width();
                } else {
                    if (i == tones.size() - 1) {
                        highlightWidth = lineBounds[0].width();
                    } else {
                        highlightWidth = toneRects[i].width();
                    }

                }
            } else {
                int offsetWidth;
                if (i == 0) {
                    offsetWidth = toneRects[i].width();
                } else {
                    offsetWidth = toneRects[i].width() - toneRects[i - 1].width();
                }

                // Fraction of the current tone elapsed. NaN from a zero-length tone, and negative
                // values before its start, fail the next test and become 0.
                float rate = (beginTimeStampMilli - tone.begin) * 1F / (tone.end - tone.begin);
                if (!(rate > 0)) {
                    rate = 0;
                }
                // The compound assignment truncates the float product back to int.
                highlightWidth += (offsetWidth * rate);
                // Later tones have not started, so the scan stops at the first unfinished one.
                break;
            }
        }

        int remainWidth = highlightWidth;
        // 换行的情况
        for (int i = 0; i < fullLayout.getLineCount(); ++i) {
            int lineWidth = lineBounds[i].width();

            // Resets each clip to its full line, because clipRects keeps values from the previous
            // call.
            clipRects[i].left = lineBounds[i].left;
            clipRects[i].right = lineBounds[i].right;

            // Cuts the line where the highlight ends; remainWidth then drops to 0, so every later
            // line gets zero width.
            if (lineWidth > remainWidth) {
                clipRects[i].right = clipRects[i].left + remainWidth;
                remainWidth = 0;
            } else {
                remainWidth -= lineWidth;
            }

        }

        return clipRects;
    }

    public final void layoutText(@Nullable TextPaint outlinePaint, @NonNull TextPaint fullPaint,
                            int layoutWidth, Align textAlign) {
        Layout.Alignment alignment;
        // CENTER and any other value fall to center alignment.
        switch (textAlign) {
            case LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case CENTER:
            default:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
        }

        StringBuilder textBuilder = new StringBuilder();
        toneRects = new Rect[lrcEntry.tones.size()];
        for (int i = 0; i < lrcEntry.tones.size(); ++i) {
            LrcEntryData.Tone tone = lrcEntry.tones.get(i);

            Rect rect = new Rect();
            toneRects[i] = rect;
            String word = tone.word;
            // Non-Chinese words get a trailing space so adjacent words stay separated.
            if (tone.lang != LrcEntryData.Lang.Chinese) {
                word += " ";
            }
            textBuilder.append(word);
            // Measures the whole accumulated text, which is what makes each toneRects width
            // cumulative.
            fullPaint.getTextBounds(textBuilder.toString(), 0, textBuilder.toString().length(),
                    rect);
        }

        String text = textBuilder.toString();

        if (outlinePaint != null) {
            outlineLayout = new StaticLayout(text, outlinePaint, layoutWidth, alignment, 1f, 0f,
                    false);
        }

        fullLayout = new StaticLayout(text, fullPaint, layoutWidth, alignment, 1f, 0f, false);
        int lineCount = fullLayout.getLineCount();
        lineBounds = new Rect[lineCount];
        clipRects = new Rect[lineCount];
        // 预处理每行的宽高信息
        for (int i = 0; i < lineCount; ++i) {
            Rect lineBound = new Rect();
            // getLineBounds supplies top and bottom; left and right are replaced next with the
            // drawn text edges.
            fullLayout.getLineBounds(i, lineBound);
            // 左右边界从layout取一下。
            lineBound.left = (int) fullLayout.getLineLeft(i);
            lineBound.right = (int) fullLayout.getLineRight(i);
            lineBounds[i] = lineBound;
            clipRects[i] = new Rect(lineBound);
        }
    }

    public enum Align {
        CENTER, LEFT, RIGHT,
    }
}

package com.seltarix.seller.emotionkeyboard.utils;

import com.seltarix.seller.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情文字与图片的对应表, 按面板中的顺序
 */
public class EmotionUtils {
    /**
     * Maps each bracketed emotion text to its drawable resource id; a LinkedHashMap keeps
     * insertion order, so iterating it gives the panel order, and any reordering of the puts below
     * reorders the panel.
     */
    public static final Map<String, Integer> EMOTIONS = new LinkedHashMap<>();

    static {
        EMOTIONS.put("[微笑]", R.drawable.emotion_weixiao);
        EMOTIONS.put("[大笑]", R.drawable.emotion_daxiao);
        EMOTIONS.put("[害羞]", R.drawable.emotion_haixiu);
        EMOTIONS.put("[可爱]", R.drawable.emotion_keai);
        EMOTIONS.put("[得意]", R.drawable.emotion_deyi);
        EMOTIONS.put("[流泪]", R.drawable.emotion_liulei);
        EMOTIONS.put("[发怒]", R.drawable.emotion_fanu);
        EMOTIONS.put("[惊讶]", R.drawable.emotion_jingya);
        EMOTIONS.put("[再见]", R.drawable.emotion_zaijian);
        EMOTIONS.put("[赞]", R.drawable.emotion_zan);
    }
}

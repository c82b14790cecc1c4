/*
 * Singleton that fills, on first use, a map from bracketed key to drawable id by reflecting over
 * R.drawable, then slices the keys into pages for the picker. parseEmoji loads the map if needed
 * and replaces each known key in a text with an image span.
 */
package com.lanlelia.nvchuang.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.lanlelia.yingchuang.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji set: every drawable named emoji_* is the emoji written "[emoji_*]" in a message.
 * emojiGroups splits the keys into pages of 20.
 */
public class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();
    /**
     * Any bracketed run of letters, digits and underscores; a match that has no entry in emojiMap
     * stays plain text.
     */
    private static final Pattern KEY = Pattern.compile("\\[[A-Za-z0-9_]+\\]");

    /**
     * Insertion-ordered, so the pages list keys in the order reflection returned the fields.
     */
    public Map<String, Integer> emojiMap = new LinkedHashMap<String, Integer>();
    public List<List<String>> emojiGroups = new ArrayList<List<String>>();

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    public void loadEmojis() {
        // A filled map means already loaded; without this guard a second call would append
        // duplicate pages to emojiGroups. With no emoji_ drawables the map stays empty and each
        // call scans again.
        if (!emojiMap.isEmpty()) return;
        for (Field field : R.drawable.class.getFields()) {
            if (!field.getName().startsWith("emoji_")) continue;
            try {
                emojiMap.put("[" + field.getName() + "]", field.getInt(null));
            } catch (IllegalAccessException ignored) {
            }
        }
        List<String> keys = new ArrayList<String>(emojiMap.keySet());
        for (int i = 0; i < keys.size(); i += 20) {
            // Each page is a subList view of the key list; e.g. 45 keys give pages 0–19, 20–39 and
            // 40–44.
            emojiGroups.add(keys.subList(i, Math.min(i + 20, keys.size())));
        }
    }

    /** The text with each known "[key]" drawn as its emoji at the text size. */
    public SpannableString parseEmoji(Context context, String text) {
        loadEmojis();
        SpannableString result = new SpannableString(text == null ? "" : text);
        // 20 dp in pixels, e.g. 40 px at density 2.0, applied to every emoji whatever the text
        // size.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher m = KEY.matcher(result);
        while (m.find()) {
            Integer id = emojiMap.get(m.group());
            if (id == null) continue;
            Drawable d = context.getResources().getDrawable(id);
            d.setBounds(0, 0, size, size);
            result.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}

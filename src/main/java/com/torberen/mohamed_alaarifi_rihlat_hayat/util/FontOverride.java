package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Puts a font from the app's assets in place of one of Typeface's static typefaces, so that every
 * view drawn in that typeface (the theme sets serif) uses it.
 */
public final class FontOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // Loaded before the field lookup, so a missing asset fails even when the field name is
        // wrong.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A name that is no Typeface field, or refused access, leaves the system typeface in
            // place; the error is only printed.
            e.printStackTrace();
        }
    }

}

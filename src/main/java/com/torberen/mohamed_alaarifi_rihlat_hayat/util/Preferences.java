/*
 * Reads and writes three values in one private SharedPreferences file: the last ringtone position,
 * a favorites string and a usage count. A single editor created in the constructor serves every
 * setter, and each setter commits at once, writing synchronously on the calling thread.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    int mode = 0;

    public Preferences(Context context){

        this.context = context;
        preferences = this.context.getSharedPreferences("com.torberen.mohamed_alaarifi_rihlat_hayat", mode);
        editor = preferences.edit();

    }

    public int getLastPosition(){

        // Returns 0 when nothing has been stored yet. getUsageCount does the same, and getFavorites
        // returns "".
        return preferences.getInt("last_ringtone", 0);

    }

    public void setLastPosition(int lastRingtone){

        editor.putInt("last_ringtone", lastRingtone);
        editor.commit();

    }

    public String getFavorites(){

        return preferences.getString("favori", "");

    }

    public void setFavorites(String favorite){

        editor.putString("favori", favorite);
        editor.commit();

    }

    public int getUsageCount(){

        return preferences.getInt("inc_use_app", 0);

    }

    public void setUsageCount(int usageCount){

        editor.putInt("inc_use_app", usageCount);
        editor.commit();

    }

}

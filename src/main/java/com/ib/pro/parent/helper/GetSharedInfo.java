/*
 * Resolves the current UI texts by finding the saved language code among the stored app info's
 * languages. It also tells whether the device is running in TV UI mode.
 */
package com.ib.pro.parent.helper;

import android.content.Context;
import android.content.res.Configuration;

import com.ib.pro.parent.parentmodel.LanguageModel;
import com.ib.pro.parent.parentmodel.WordModels;

import java.util.List;

public class GetSharedInfo {

    public static WordModels getWordModel(Context context) {
        int position = getLanguagePosition(context);
        // -1 means no stored language has the saved code, so a fresh WordModels is returned and
        // every getter falls back to English.
        return position < 0 ? new WordModels()
                : new PreferenceHelper(context).getSharedPreferenceAppInfo().getLanguageModels().get(position).getWordModels();
    }

    public static int getLanguagePosition(Context context) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        List<LanguageModel> languages = preferenceHelper.getSharedPreferenceAppInfo().getLanguageModels();
        for (int i = 0; i < languages.size(); i++)
            if (languages.get(i).getCode().equals(preferenceHelper.getSharedPreferenceLanguageCode())) return i;
        return -1;
    }

    public static boolean isTVDevice(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // uiMode also carries night-mode bits, so only the type bits are compared.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}

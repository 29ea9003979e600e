/*
 * Plays a key or focus sound effect chosen by a numeric id through the platform AudioManager. On
 * first use the one synchronized static method fills three shared static fields: the manager, an
 * offset read from a system property, and a support flag read from global settings. Later calls
 * reuse those fields. Ids 0 to 4 map to standard effect constants, and ids 10 to 16 map to raw
 * codes shifted by the offset.
 */
package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;

import app.sound.prop.SystemPropertyReader;

/**
 * 播放声音
 */
public class SoundPlayer {
    /**
     * Added to ids 10 to 16 when the support flag is on. It is read only on the path that loads
     * the manager and defaults to 0.
     */
    public static int soundOffset;
    public static AudioManager audioManager;
    /**
     * -1 means the setting has not been read yet. After the first read it holds the setting value
     * and is never re-read, so later changes to the setting go unseen in this process.
     */
    public static int soundSupport = -1;

    /** 
     * 根据id播放声音
     *
     * @param id 声音id，支持 0~4 和 10~16
     * @return 是否成功播放
     */
    public synchronized static boolean playSound(Context applicationContext, int id) {
        // If getSystemService returns null, the method returns false, and the next call retries
        // both the offset read and the manager lookup.
        if (audioManager == null) {
            soundOffset = SystemPropertyReader.getIntProperty("ro.tcl.keypress_sound_offset", 0);
            Log.d("a", "playSound mOffset: " + soundOffset);
            audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager == null) {
            Log.e("a", "playSound error mAudioManager is null");
            return false;
        }
        boolean isSoundSupport;
        if (soundSupport != -1) {
            isSoundSupport = (soundSupport == 1);
        } else {
            soundSupport = Settings.Global.getInt(applicationContext.getContentResolver(), "tcl_keypress_sound_support", 0);
            isSoundSupport = (soundSupport == 1);
        }
        int soundCode;
        // 10~16 只在支持按键音时播放，并加上系统属性中的偏移量
        switch (id) {
            case 0:
                soundCode = AudioManager.FX_KEY_CLICK;
                break;

            case 1:
                soundCode = AudioManager.FX_FOCUS_NAVIGATION_LEFT;
                break;

            case 2:
                soundCode = AudioManager.FX_FOCUS_NAVIGATION_UP;
                break;

            case 3:
                soundCode = AudioManager.FX_FOCUS_NAVIGATION_RIGHT;
                break;

            case 4:
                soundCode = AudioManager.FX_FOCUS_NAVIGATION_DOWN;
                break;

            // Example: with support on and offset 100, id 12 gives code 112. With support off the
            // code is 0, which equals FX_KEY_CLICK, so a sound still plays and true is returned.
            case 10:
                if (isSoundSupport) {
                    soundCode = 10 + soundOffset;
                } else {
                    soundCode = 0;
                }
                break;

            case 11:
                if (isSoundSupport) {
                    soundCode = 11 + soundOffset;
                } else {
                    soundCode = 0;
                }
                break;

            case 12:
                if (isSoundSupport) {
                    soundCode = 12 + soundOffset;
                } else {
                    soundCode = 0;
                }
                break;

            case 13:
                if (isSoundSupport) {
                    soundCode = 13 + soundOffset;
                } else {
                    soundCode = 0;
                }
                break;

            case 14:
                if (isSoundSupport) {
                    soundCode = 14 + soundOffset;
                } else {
                    soundCode = 0;
                }
                break;

            case 15:
                if (isSoundSupport) {
                    soundCode = 15 + soundOffset;
                } else {
                    soundCode = 0;
                }
                break;

            case 16:
                if (isSoundSupport) {
                    soundCode = 16 + soundOffset;
                } else {
                    soundCode = 0;
                }
                break;

            // Any other id, such as 5 or 9, returns false before the manager is used.
            default:
                Log.e("a", "playSound not find id" + id);
                return false;
        }
        // Any exception from the platform call is logged and turned into false instead of reaching
        // the caller.
        try {
            audioManager.playSoundEffect(soundCode);
            return true;
        } catch (Exception e) {
            Log.e("a", "playSound error: " + e.toString());
            e.printStackTrace();
            return false;
        }
    }
}

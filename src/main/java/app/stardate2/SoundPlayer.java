package app.stardate2;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.garnonia.stardatefree.R;

import prefs.PrefUtils;

/**
 * The app's sounds and vibration. The sounds are the platform's tones, one tone and length per
 * sound id of StardateConstants. loadSounds reads the sound (on/off, level) and vibrate
 * (on/off, length) settings; before it has run, playSound and vibrate do nothing.
 */
public class SoundPlayer {

    private static final String TAG = "SoundPlayer";

    // Tone and length in ms per sound id, indexed by the *_SOUND_ID values.
    private static final int[] TONES = {
            ToneGenerator.TONE_DTMF_1,          // BEEP_01
            ToneGenerator.TONE_DTMF_5,          // BEEP_15
            ToneGenerator.TONE_DTMF_6,          // BEEP_16
            ToneGenerator.TONE_PROP_BEEP,       // BEEP_21
            ToneGenerator.TONE_DTMF_3,          // BEEP_34_SHORT
            ToneGenerator.TONE_DTMF_9,          // BEEP_39_SHORT
            ToneGenerator.TONE_DTMF_4,          // BEEP_41
            ToneGenerator.TONE_PROP_BEEP2,      // BEEP_42
            ToneGenerator.TONE_DTMF_8,          // BEEP_43
            ToneGenerator.TONE_DTMF_A,          // BEEP_44_SHORT
            ToneGenerator.TONE_PROP_NACK,       // COMPUTER_ERROR
            ToneGenerator.TONE_PROP_ACK,        // INPUT_OK
            ToneGenerator.TONE_SUP_CONFIRM,     // RESET
            ToneGenerator.TONE_SUP_ERROR,       // REWARD_DENIED
            ToneGenerator.TONE_PROP_PROMPT,     // SCREEN_SHOW
            ToneGenerator.TONE_DTMF_B,          // UPDATE_PERIOD
            ToneGenerator.TONE_DTMF_C,          // SETTINGS_ENTRY_SOUND_ID
            ToneGenerator.TONE_DTMF_D,          // PRIVACY_ENTRY_SOUND_ID
    };
    private static final int[] DURATIONS = {
            60, 40, 60, 80, 40, 30, 100, 120, 60, 40, 300, 150, 250, 300, 150, 60, 80, 80
    };
    // Volume per sound level setting (0 low, 1 mid, 2 high).
    private static final int[] VOLUMES = {30, 60, ToneGenerator.MAX_VOLUME};
    // Vibration length in ms per vibrate speed setting (0 short, 1 mid, 2 long).
    private static final long[] VIBRATE_MILLIS = {25, 50, 100};

    private static SoundPlayer instance;
    // One tone generator for all players, made again only when the volume changes.
    private static ToneGenerator toneGenerator;
    private static int toneVolume = -1;

    private boolean loaded;
    private boolean soundOn;
    private boolean vibrateOn;
    private long vibrateMillis;
    private Vibrator vibrator;

    public SoundPlayer() {
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    /**
     * Reads the sound and vibrate settings and prepares the tones and the vibrator.
     */
    public void loadSounds(Context context) {
        Resources res = context.getResources();
        int sound = PrefUtils.getInt(res.getInteger(R.integer.pref_app_settings_sound_default), context,
                res.getString(R.string.pref_app_settings_sound_key));
        int level = PrefUtils.getInt(res.getInteger(R.integer.pref_app_settings_sound_level_default), context,
                res.getString(R.string.pref_app_settings_sound_level_key));
        int vibrate = PrefUtils.getInt(res.getInteger(R.integer.pref_app_settings_vibrate_default), context,
                res.getString(R.string.pref_app_settings_vibrate_key));
        int speed = PrefUtils.getInt(res.getInteger(R.integer.pref_app_settings_vibrate_speed_default), context,
                res.getString(R.string.pref_app_settings_vibrate_speed_key));
        Log.i(TAG, "loadSounds: sound " + sound + " level " + level + " vibrate " + vibrate + " speed " + speed);

        soundOn = sound == 1;
        vibrateOn = vibrate == 1;
        vibrateMillis = VIBRATE_MILLIS[Math.max(0, Math.min(speed, VIBRATE_MILLIS.length - 1))];
        vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (soundOn) {
            prepareTones(VOLUMES[Math.max(0, Math.min(level, VOLUMES.length - 1))]);
        }
        loaded = true;
    }

    private static synchronized void prepareTones(int volume) {
        if (toneGenerator != null && toneVolume == volume) {
            return;
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, volume);
            toneVolume = volume;
        } catch (RuntimeException e) {
            // The platform has no audio for tones right now: the app stays silent.
            Log.w(TAG, "prepareTones: " + e);
            toneVolume = -1;
        }
    }

    /**
     * Plays the sound soundId when sound is on.
     */
    public void playSound(Context context, int soundId) {
        if (!loaded || !soundOn || soundId < 0 || soundId >= TONES.length) {
            return;
        }
        synchronized (SoundPlayer.class) {
            if (toneGenerator != null) {
                toneGenerator.startTone(TONES[soundId], DURATIONS[soundId]);
            }
        }
    }

    /**
     * Vibrates for the chosen length when vibration is on.
     */
    public void vibrate(Context context) {
        if (!loaded || !vibrateOn || vibrator == null) {
            return;
        }
        vibrator.vibrate(VibrationEffect.createOneShot(vibrateMillis, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}

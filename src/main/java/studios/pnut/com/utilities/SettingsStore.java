/*
 * Stores user settings in the "MyPref" preferences: a count, sound, vibration and difficulty. Each
 * setter writes through a shared editor with apply(), and each getter returns a default until a
 * value is stored.
 */
package studios.pnut.com.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public SettingsStore(Context con){
        // The application context keeps an Activity from being held.
        prefs = con.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    public int getAddCount() {
        // Defaults to 1 when never set.
        return prefs.getInt("addCount", 1);
    }

    public void setAddCount(int count){
        editor.putInt("addCount", count);
        editor.apply();
    }

    public void setDifficulty(String difficulty){
        editor.putString("difficulty", difficulty);
        editor.apply();
    }

    public void setVibration(boolean vibration){
        editor.putBoolean("vibration", vibration);
        editor.apply();
    }

    public void setSound(boolean sound){
        editor.putBoolean("sound", sound);
        editor.apply();
    }

    public boolean isVibrationEnabled(){
        // Vibration and sound both default to on.
        return prefs.getBoolean("vibration", true);
    }

    public boolean isSoundEnabled(){
        return prefs.getBoolean("sound", true);
    }

    public String getDifficulty(){
        // Defaults to "EASY".
        return prefs.getString("difficulty", "EASY");
    }
}

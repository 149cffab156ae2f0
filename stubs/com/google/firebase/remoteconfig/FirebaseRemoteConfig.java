// Stand-in for Firebase Remote Config, which is not served here (see README). fetchAndActivate
// reads the values from the local JSON file that the system property remoteconfig.file names:
// one value per key, an object or array value standing for its JSON text. No file or a bad file
// fails the task and leaves no values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private JSONObject values = new JSONObject();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        String file = System.getProperty(FILE_PROPERTY);
        try {
            if (file == null) {
                throw new IOException("no " + FILE_PROPERTY + " set");
            }
            values = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            return Tasks.forResult(true);
        } catch (IOException | JSONException e) {
            values = new JSONObject();
            return Tasks.forException(e);
        }
    }

    /**
     * The value of the key, or "" when there is none.
     */
    public synchronized String getString(String key) {
        Object value = values.opt(key);
        return value == null ? "" : value.toString();
    }
}

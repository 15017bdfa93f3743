/*
 * Asks the backend's getdata.php for the user's data with a form POST that carries the saved
 * email. On success it copies the JSON fields into MainActivity's static fields and this class's
 * static fields, and saves five keys in preff. Only then does it open MainActivity and finish. On
 * any failure it shows a toast and stays on the progress layout, so MainActivity is never opened.
 */
package com.bririnia.statussaver;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bririnia.statussaver.utils.preff;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    /**
     * These stay null until a response arrives, are shared by every instance, and are overwritten
     * by each later successful response.
     */
    public static String bnrlink, game1, game2, bnract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress);
        // The address is BuildConfig.ApiKey with getdata.php appended as plain text, so ApiKey
        // must end with a slash.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BuildConfig.ApiKey + "getdata.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // getString throws JSONException on a missing key, so the fields run in order.
                    // If bnract were missing, the MainActivity fields, bnrlink, game1 and game2
                    // would already be set, but nothing would be saved in preff and no screen
                    // would open.
                    JSONObject object = new JSONObject(response);
                    MainActivity.live = object.getString("live");
                    MainActivity.quizlink = object.getString("quizlink");
                    MainActivity.inter = object.getString("inter");
                    MainActivity.clickInter = object.getString("clickInter");
                    MainActivity.playtime = object.getString("playtime");
                    MainActivity.playtimeshow = object.getString("playtimeshow");
                    MainActivity.ytlink = object.getString("ytlink");
                    bnrlink = object.getString("bnrlink");
                    game1 = object.getString("game1");
                    game2 = object.getString("game2");
                    bnract = object.getString("bnract");
                    for (String key : new String[]{"wallet", "install", "news", "done", "id"}) {
                        preff.setString(key, object.getString(key), getApplicationContext());
                    }
                    // The fields above are all set before startActivity, so MainActivity can read
                    // them at start. finish keeps Back from returning here.
                    startActivity(new Intent(Splash.this, MainActivity.class));
                    finish();
                } catch (JSONException e) {
                    Toast.makeText(Splash.this, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every VolleyError gives this same toast, including an HTTP error status. Nothing
                // retries the request.
                Toast.makeText(Splash.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> MyData = new HashMap<String, String>();
                // preff gives an empty string for an email never saved, so the request then
                // carries an empty email.
                MyData.put("email", preff.getString("email", getApplicationContext()));
                return MyData;
            }
        };
        Volley.newRequestQueue(Splash.this).add(stringRequest);
    }
}

/*
 * Launches the app against the local Backend with one fixed email, and prints the entry names and
 * texts of the money, coin and two game-name views. It asserts nothing.
 */
package com.bririnia.statussaver;

import android.widget.TextView;

import com.bririnia.statussaver.utils.preff;

import org.junit.Test;

/** The start: mvn -B test -Dtest=Start launches the app against the stand-in backend and prints the home screen. */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // Replaces the numbered email from startBackend. Within one JVM, every run reads the same
        // in-memory user on Backend.
        preff.setString("email", "demo@example.com", app);
        MainActivity main = launch().get();
        for (int id : new int[]{R.id.money, R.id.coin, R.id.game1name, R.id.game2name}) {
            System.out.println(main.getResources().getResourceEntryName(id) + ": " + ((TextView) main.findViewById(id)).getText());
        }
    }
}

/*
 * Shows the saved wallet balance both as coins and as rupees, in one TextView made in code.
 */
package com.bririnia.statussaver;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bririnia.statussaver.utils.preff;

public class wallet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String coins = preff.getString("wallet", getApplicationContext());
        TextView balance = new TextView(this);
        // coins must be a decimal integer for Integer.parseInt. Dividing by 100.0 gives a double:
        // "100" shows as 100 coins = ₹1.0, and "150" as ₹1.5.
        balance.setText(coins + " coins = ₹" + Integer.parseInt(coins) / 100.0);
        setContentView(balance);
    }
}

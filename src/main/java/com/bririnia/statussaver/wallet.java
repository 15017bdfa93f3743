package com.bririnia.statussaver;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bririnia.statussaver.utils.preff;

public class wallet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double today = Integer.parseInt(preff.getString("wallet", getApplicationContext()));
        TextView balance = new TextView(this);
        balance.setText(preff.getString("wallet", getApplicationContext()) + " coins = ₹" + today / 100);
        setContentView(balance);
    }
}

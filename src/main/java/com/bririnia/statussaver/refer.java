/*
 * A screen class with no code beyond AppCompatActivity.
 */
package com.bririnia.statussaver;

import androidx.appcompat.app.AppCompatActivity;

public class refer extends AppCompatActivity {
}

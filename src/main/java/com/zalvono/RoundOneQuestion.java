/*
 * Shows the round_one_question layout when created and adds no other behaviour to the app-compat
 * activity.
 */
package com.zalvono;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RoundOneQuestion extends AppCompatActivity {
    @Override
           protected void onCreate(Bundle savedInstanceState) {
                 super.onCreate(savedInstanceState);
                 setContentView(R.layout.round_one_question);
           }
       }

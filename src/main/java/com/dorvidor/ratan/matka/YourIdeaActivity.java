/*
 * Shows a screen for typing an idea, with a back arrow and a counter that tracks the text length
 * as it changes.
 */
package com.dorvidor.ratan.matka;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class YourIdeaActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_idea);
        initViews();
    }

    private void initViews() {
        EditText submitIdea = findViewById(R.id.submitYourIdea);
        TextView charCounter = findViewById(R.id.charCounter);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> onBackPressed());
        submitIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Updates after every edit from the new text's length, e.g. 42 characters shows
                // "42/500". The 500 is fixed text, and the counter keeps its layout text until the
                // first edit.
                charCounter.setText(String.format("%d/500",charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}

/*
 * Shows one of two report lists selected by the "reportType" intent extra, inside a screen with
 * the action bar hidden and a custom back arrow. The value "ignition" puts IgnitionDataFragment
 * into frameLayout and sets the matching heading. The value "overspeed" does the same with
 * OverspeedDataFragment. Any other value, or no extra, leaves the container empty and the heading
 * as the layout set it. Both the back arrow and the system back action go to FuelActivity.
 */
package com.project.fuelsolution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public class ReportActivity extends AppCompatActivity {

    private ImageView backImageView;

    private TextView title_reportActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        title_reportActivity = findViewById(R.id.heading);
        backImageView = findViewById(R.id.arrow_back);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Retrieve the report type from the intent extras
        Intent intent = getIntent();
        // Matching uses equals on the literal, so the values are case-sensitive and a null extra
        // matches neither branch.
        if (intent != null && intent.hasExtra("reportType")) {
            String reportType = intent.getStringExtra("reportType");
            if ("ignition".equals(reportType)) {
                displayIgnitionDataFragment();
                title_reportActivity.setText(getString(R.string.ignitionReport));
            } else if ("overspeed".equals(reportType)) {
                displayOverspeedFragment();
                title_reportActivity.setText(getString(R.string.OverspeedReport));
            }
        }

        // Set up the click listener for the back button
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void displayIgnitionDataFragment() {
        IgnitionDataFragment fragment = new IgnitionDataFragment();
        // Uses replace rather than add, so calling this again swaps in a fresh fragment instead of
        // stacking another one in frameLayout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    public void displayOverspeedFragment() {
        OverspeedDataFragment fragment = new OverspeedDataFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Starts FuelActivity and finishes this one instead of popping the back stack, so back
        // always lands on FuelActivity whatever screen opened the report.
        Intent intent = new Intent(this, FuelActivity.class);
        startActivity(intent);
        finish();
    }
}

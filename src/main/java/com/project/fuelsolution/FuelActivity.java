/*
 * Hosts FuelFragment in the fragment container and reads the user's role from the "MyPrefs"
 * preferences, which decides which entries the three-dot popup shows. The scan icon, the back
 * arrow and the system back press all open ScanPageActivity and finish this screen. Popup entries
 * launch ReportActivity with a "reportType" extra of "ignition" or "overspeed", or open
 * LoginActivity and finish.
 */
package com.project.fuelsolution;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FuelActivity extends AppCompatActivity {
    ImageView scanView;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Read once in onCreate; it is an empty string when no role was stored, so the equals checks
     * in the popup never see null.
     */
    private String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuel);

        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        editor = preferences.edit();

        // Get role from SharedPreferences
        role = preferences.getString("ROLE", "");
        Log.d("Role", "Role from SharedPreferences: " + role);

        ImageView backButton = findViewById(R.id.backImageView);
        scanView=findViewById(R.id.back_scan);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and replacing it again would create a second instance.
        if (savedInstanceState == null) {
            FuelFragment fragment = new FuelFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }

        ImageView imageView = findViewById(R.id.threeDots);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the role captured in onCreate, so a role changed in preferences later is
                // not seen until the activity is recreated.
                showCustomPopup(imageView, role);
            }
        });

        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FuelActivity.this, ScanPageActivity.class);
                startActivity(intent);
                // Finishing keeps this screen from staying under the scan page in the back stack.
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens ScanPageActivity and finishes this screen, as the scan icon does, so back
        // presses do not stack screens.
        startActivity(new Intent(this,ScanPageActivity.class));
        finish();
    }

    private void showCustomPopup(View anchor, String role) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_menu_layout, null);

        // Passing true makes the popup focusable, so it takes key input and the back key closes it
        // before reaching the activity.
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(20); // Adjust the elevation value as needed
        }

// Retrieve the custom background drawable
        Drawable backgroundDrawable = getResources().getDrawable(R.drawable.popup_background, null);

// Set the background drawable to the PopupWindow
        popupWindow.setBackgroundDrawable(backgroundDrawable);

// Popup menu items
        TextView ignitionReport = popupView.findViewById(R.id.action_ignition_report);
        TextView overspeedReport = popupView.findViewById(R.id.action_overspeed_report);
        TextView logout = popupView.findViewById(R.id.action_logout);

        // Check role and adjust visibility
        if (role.equals("DRIVER")) {
            // Hide ignition and overspeed reports for drivers
            popupView.findViewById(R.id.divider1).setVisibility(View.GONE);
            popupView.findViewById(R.id.divider2).setVisibility(View.GONE);
            ignitionReport.setVisibility(View.GONE);
            overspeedReport.setVisibility(View.GONE);
        } else if (role.equals("OWNER") || role.equals("ADMIN")) {
            // Show ignition and overspeed reports for owners and admins
            ignitionReport.setVisibility(View.VISIBLE);
            overspeedReport.setVisibility(View.VISIBLE);
        }

        // Set click listeners
        ignitionReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FuelActivity.this, ReportActivity.class);
                intent.putExtra("reportType", "ignition");
                startActivity(intent);
                // The popup is closed after launching so it does not stay over this window when
                // the user returns.
                popupWindow.dismiss();
            }
        });

        overspeedReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FuelActivity.this, ReportActivity.class);
                intent.putExtra("reportType", "overspeed");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle logout action
                Intent intent = new Intent(FuelActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes this screen so the user cannot return to it with back after
                // logging out.
                finish();
                popupWindow.dismiss();
            }
        });

        // Show the PopupWindow at the desired location with a margin from the right edge
        float density = getResources().getDisplayMetrics().density;
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Measuring with no constraints gives the popup's natural width before it is shown;
        // without this, getMeasuredWidth returns 0.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int popupWidth = popupView.getMeasuredWidth();
        // Example at density 2.0: 20 × 2.0 + 0.5 = 40.5, truncated to 40 px; with a 1080 px screen
        // and a 400 px popup, xOffset = 1080 − 400 − 40 = 640, so the right edge sits 40 px from
        // the screen edge.
        int margin = (int) (20 * density + 0.5f); // 20dp margin converted to pixels
        int xOffset = width - popupWidth - margin;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int xPos = location[0];

        int yOffset = 10; // Adjust as needed for vertical position
        // With NO_GRAVITY the offsets are screen coordinates; y is the anchor's top plus its
        // height plus 10 dp (20 px at density 2.0), so the popup opens just below the three-dot
        // icon.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, location[1] + anchor.getHeight() + (int) (yOffset * density + 0.5f));
    }
}

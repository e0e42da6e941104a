package com.project.fuelsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class ReportTest extends AppTestCase {

    /** Opens the report that FuelActivity's menu entry starts for the owner and vehicle AB12. */
    private ReportActivity openFromMenu(int entry) {
        FuelActivity fuel = openFuel("9123456780", "AB12").get();
        menu(fuel).findViewById(entry).performClick();
        return Robolectric.buildActivity(ReportActivity.class, nextStarted(fuel)).setup().get();
    }

    private static RecyclerView awaitRows(ReportActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ignitionReportListsPeriods() {
        ReportActivity activity = openFromMenu(R.id.action_ignition_report);
        assertEquals("Ignition Report", ((TextView) activity.findViewById(R.id.heading)).getText().toString());
        View second = awaitRows(activity, 2).getChildAt(1);
        assertEquals("2026-12-01", text(second, R.id.tv_date));
        assertEquals("17:05:00", text(second, R.id.tv_start_Time));
        assertEquals("17:25:00", text(second, R.id.tv_end_Time));
    }

    @Test
    public void overspeedReportListsRecords() {
        ReportActivity activity = openFromMenu(R.id.action_overspeed_report);
        assertEquals("Overspeed Report", ((TextView) activity.findViewById(R.id.heading)).getText().toString());
        View first = awaitRows(activity, 2).getChildAt(0);
        assertEquals("2026-12-01", text(first, R.id.tv_date));
        assertEquals("08:20:00", text(first, R.id.tv_time));
        assertEquals("95", text(first, R.id.tv_speed));
    }

    private static void openReport(String type) {
        Robolectric.buildActivity(ReportActivity.class, new Intent(context(), ReportActivity.class).putExtra("reportType", type)).setup();
    }

    @Test
    public void serverErrorsAreShown() throws IOException {
        prefs().edit().putInt("ID", 99).commit();
        openReport("ignition");
        awaitToast("Vehicle not found");

        prefs().edit().putInt("ID", 12).commit();
        restartStubWith("\"dateTime\": \"2026-12-01 08:00:00\", ", "");
        openReport("overspeed");
        awaitToast(R.string.InternalServerError);
        openReport("ignition");
        await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(context().getString(R.string.InternalServerError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensFuelScreen() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.findViewById(R.id.arrow_back).performClick();
        assertEquals(FuelActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

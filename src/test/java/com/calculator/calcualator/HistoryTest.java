/*
 * Types a sum and then a product on MainActivity's keyboard, checks the first result in the input
 * field, waits until the history query returns both rows, and then opens the History action to
 * check that its list shows them newest first.
 */
package com.calculator.calcualator;

import android.widget.ListView;

import com.calculator.calcualator.view.MainActivity;
import com.calculator.calcualator.data.database.CalculationDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.calculator.calcualator.Device.press;
import static org.junit.Assert.assertEquals;

/**
 * Jobs 3 and 5: "=" saves the calculation in Room and the history screen lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Device device = new Device(null);

    @After
    public void tearDown() throws Exception {
        device.close();
    }

    @Test
    public void equalsSavesAndHistoryListsNewestFirst() {
        MainActivity main = device.launch(MainActivity.class, null);
        press(main.findViewById(R.id.keyboard), "2", "+", "3", "=");
        assertEquals("5", ((android.widget.EditText) main.findViewById(R.id.edt_test)).getText().toString());
        // The keys continue from the result 5 left in the field, so this second entry is saved as
        // "5x4 = 20".
        press(main.findViewById(R.id.keyboard), "x", "4", "=");
        // Opening History before both rows can be read could show an incomplete list.
        device.runUntil(() -> Device.offMain(() -> CalculationDatabase.getDatabase(main).daoAccess().getAllHistory()).size() == 2);
        press(main.findViewById(R.id.action), "History");
        ListView list = device.run(100).findViewById(R.id.list_history);
        device.runUntil(() -> list.getAdapter() != null);
        // The later calculation must be item 0.
        assertEquals(Arrays.asList("5x4 = 20", "2+3 = 5"),
                Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
    }
}

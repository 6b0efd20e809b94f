/*
 * Builds a TagFlowLayout over the three tags "a", "b" and "c" with a given selection limit and
 * preselected positions. It then clicks child views and checks the selected set. The adapter's
 * onSelected and unSelected overrides write "+position" and "-position" into the shared events
 * list, so a test can check the order of the callbacks.
 */
package com.dorlatra.banliao.voicelive.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dorlatra.banliao.voicelive.view.flowlayout.FlowLayout;
import com.dorlatra.banliao.voicelive.view.flowlayout.TagAdapter;
import com.dorlatra.banliao.voicelive.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** Tag selection: single choice switches, multi choice stops at the limit, preselection applies. */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    private TagFlowLayout layout(int max, Integer... preselected) {
        TagFlowLayout layout = new TagFlowLayout(context);
        layout.setMaxSelectCount(max);
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("a", "b", "c")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(context);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                events.add("+" + position);
            }

            @Override
            public void unSelected(int position, View view) {
                events.add("-" + position);
            }
        };
        // With no preselected positions the varargs array is empty, so this gives an empty set.
        adapter.setSelectedList(new HashSet<>(Arrays.asList(preselected)));
        layout.setAdapter(adapter);
        return layout;
    }

    @Test
    public void singleChoiceSwitchesAndToggles() {
        // With limit 1 and tag 2 preselected, the test expects the layout to report "+2" once the
        // adapter is set.
        TagFlowLayout layout = layout(1, 2);
        assertEquals(Collections.singleton(2), layout.getSelectedList());
        // Clicking tag 0 while tag 2 holds the single slot should unselect 2 before selecting 0,
        // logging "-2" and then "+0".
        layout.getChildAt(0).performClick();
        assertEquals(Collections.singleton(0), layout.getSelectedList());
        // A second click on the selected tag should clear it and log "-0".
        layout.getChildAt(0).performClick();
        assertEquals(0, layout.getSelectedList().size());
        assertEquals(Arrays.asList("+2", "-2", "+0", "-0"), events);
    }

    @Test
    public void multiChoiceStopsAtLimit() {
        TagFlowLayout layout = layout(2);
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        // This third click exceeds the limit of 2, so the test expects it to be ignored and child
        // 2 to stay unselected.
        layout.getChildAt(2).performClick();
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), layout.getSelectedList());
        assertEquals(false, layout.getChildAt(2).isSelected());
    }
}

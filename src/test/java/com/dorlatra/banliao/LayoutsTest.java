package com.dorlatra.banliao;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * layouts.txt lists each layout (one line each: layout id:Class ..., ~ = the app's package; the ids and
 * the classes that the bindings, findViewById calls and holders of the code ask for); check() tells
 * whether each id is there and is an instance of the class the code casts it to. The layouts/* tests
 * check the layouts through the classes that show them; the test here inflates on their own the few
 * that no class test reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private static Map<String, String[]> expected;

    /**
     * No class shows these: MicControlDialog and EditLiveLabelDialog fail first on a blank literal of
     * the first commit (characters 0-4 of an empty count, an empty colour); nothing sends a file
     * message to EaseChatRowFile.
     */
    private static final String[] NOT_REACHED = {"voicelive_dialog_anchor_close_connect_switch",
            "voicelive_item_live_label_tv", "ease_row_received_file", "ease_row_sent_file"};

    /** layouts.txt as layout name -> its "id:Class" entries. */
    public static synchronized Map<String, String[]> expected() throws IOException {
        if (expected == null) {
            expected = new LinkedHashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    LayoutsTest.class.getResourceAsStream("/layouts.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        String[] parts = line.split(" ");
                        expected.put(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                    }
                }
            }
        }
        return expected;
    }

    /** Adds a line to problems for each id of the layout that root lacks or holds as another class than the code wants. */
    public static void check(String layout, View root, List<String> problems) throws Exception {
        String[] views = expected().get(layout);
        if (views == null) {
            problems.add(layout + ": not in layouts.txt");
            return;
        }
        Context context = root.getContext();
        for (String entry : views) {
            String name = entry.substring(0, entry.indexOf(':'));
            String cls = entry.substring(entry.indexOf(':') + 1);
            View view = root.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
            if (view == null) {
                problems.add(layout + ": no view " + name);
            } else if (!viewClass(cls).isInstance(view)) {
                problems.add(layout + ": " + name + " is " + view.getClass().getName() + ", code wants " + cls);
            }
        }
    }

    /** The innermost cause, for problem lines. */
    public static Throwable rootCause(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) {
            e = e.getCause();
        }
        return e;
    }

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Context context = activity;
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> problems = new ArrayList<>();
        for (String layout : NOT_REACHED) {
            View root;
            try {
                int layoutId = context.getResources().getIdentifier(layout, "layout", context.getPackageName());
                root = inflater.inflate(layoutId, new FrameLayout(context), false);
            } catch (RuntimeException | LinkageError e) {
                problems.add(layout + ": inflate failed: " + e + " (" + rootCause(e) + ")");
                continue;
            }
            check(layout, root, problems);
        }
        assertTrue(problems.size() + " problems:\n" + String.join("\n", problems), problems.isEmpty());
    }

    /** Framework classes are listed by short name (android.widget, android.view, android.webkit). */
    private static Class<?> viewClass(String name) throws ClassNotFoundException {
        if (name.startsWith("~.")) {
            return Class.forName("com.dorlatra.banliao" + name.substring(1));
        }
        if (name.contains(".")) {
            return Class.forName(name);
        }
        for (String pkg : new String[] {"android.widget.", "android.view.", "android.webkit."}) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }
}

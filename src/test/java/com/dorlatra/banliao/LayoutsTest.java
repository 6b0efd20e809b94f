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
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout listed in layouts.txt (one line each: layout id:Class ..., ~ = the app's
 * package; the ids and the classes that the bindings, findViewById calls and holders of the code ask
 * for) and checks that each id is there and is an instance of the class the code casts it to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Context context = activity;
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> problems = new ArrayList<>();
        int layouts = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/layouts.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split(" ");
                layouts++;
                View root;
                try {
                    int layoutId = context.getResources().getIdentifier(parts[0], "layout", context.getPackageName());
                    root = inflater.inflate(layoutId, new FrameLayout(context), false);
                } catch (RuntimeException | LinkageError e) {
                    Throwable cause = e;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    problems.add(parts[0] + ": inflate failed: " + e + " (" + cause + ")");
                    continue;
                }
                for (int i = 1; i < parts.length; i++) {
                    String name = parts[i].substring(0, parts[i].indexOf(':'));
                    String cls = parts[i].substring(parts[i].indexOf(':') + 1);
                    View view = root.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
                    Class<?> expected = viewClass(cls);
                    if (view == null) {
                        problems.add(parts[0] + ": no view " + name);
                    } else if (!expected.isInstance(view)) {
                        problems.add(parts[0] + ": " + name + " is " + view.getClass().getName() + ", code wants " + cls);
                    }
                }
            }
        }
        assertTrue("no layouts listed", layouts > 0);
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

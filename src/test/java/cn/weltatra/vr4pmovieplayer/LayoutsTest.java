/*
 * Inflates every layout file found on disk under src/main/res/layout, using a themed inflater.
 * Each file name is mapped by reflection to its R.layout field. If a generated binding class
 * exists for the layout, the layout is inflated through that class's static inflate method;
 * otherwise it is inflated directly by resource id.
 */
package cn.weltatra.vr4pmovieplayer;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inflates every layout, and binds each through its view-binding class where one exists. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        // Wrapping the application in R.style.AppTheme lets theme attributes used by the layouts
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory, and list() returns null if the directory
        // is not there, which the next assertion catches.
        String[] files = new java.io.File("src/main/res/layout").list();
        assertNotNull(files);
        for (String file : files) {
            // Drops the ".xml" suffix, so "activity_main.xml" becomes "activity_main"; a name
            // without an R.layout field makes getField throw.
            String name = file.substring(0, file.length() - ".xml".length());
            Field f = R.layout.class.getField(name);
            // Inflating against a parent with attachToRoot false builds layout parameters for that
            // parent without attaching the view to it.
            ViewGroup parent = new FrameLayout(inflater.getContext());
            Class<?> binding = bindingClass(name);
            if (binding == null) {
                assertNotNull(name, inflater.inflate(f.getInt(null), parent, false));
                continue;
            }
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            try {
                assertNotNull(name, inflate.invoke(null, inflater, parent, false));
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Unwraps the reflective wrapper so the failure names the layout and carries the
                // real inflation error.
                throw new AssertionError(name + ": " + e.getCause(), e.getCause());
            }
        }
    }

    /**
     * Turns underscore-separated names into a class name, for example "activity_main" becomes
     * "ActivityMain" and then databinding.ActivityMainBinding; returns null when no such class is
     * loadable.
     */
    private static Class<?> bindingClass(String layout) {
        StringBuilder s = new StringBuilder();
        for (String part : layout.split("_+")) {
            s.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName("cn.weltatra.vr4pmovieplayer.databinding." + s + "Binding");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

/*
 * Scans four packages on the test classpath for generated classes whose names end in Binding. It
 * inflates each one through its static inflate(LayoutInflater) with a themed inflater, then reads
 * every public instance field. Each null field, and each exception thrown during inflation, is
 * collected as a failure line. The test fails with all lines at once, and it also fails if fewer
 * than 101 classes are found, so a scan that finds nothing cannot pass.
 */
package com.xc.august.smart.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.test.core.app.ApplicationProvider;
import com.xc.august.smart.R;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.xc.august.smart.AppTestRunner;

/** Every binding class in the build inflates its layout and finds each view it binds. */
@RunWith(AppTestRunner.class)
public class BindingLayoutsTest {
    private static final String[] PACKAGES = {"com.xc.august.smart.databinding", "com.bradalia.lib.databinding",
            "com.lanlatia.android.databinding", "com.lanlatia.android.ui.databinding"};

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // The AppTheme wrapper gives inflation a theme, so layouts that use theme attributes can
        // resolve them.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String pkg : PACKAGES) {
            for (Class<?> c : bindingClasses(pkg)) {
                count++;
                try {
                    // inflate is static, hence the null receiver.
                    Object binding = c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    for (Field f : c.getFields()) {
                        // The public instance fields are the bound views; a null one means the
                        // inflated layout produced no view for it.
                        if (!Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
                            failures.add(c.getSimpleName() + "." + f.getName() + " is null");
                        }
                    }
                } catch (InvocationTargetException e) {
                    failures.add(c.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        // Guards against an empty scan that would otherwise pass with no failures.
        assertTrue("binding classes found: " + count, count > 100);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static List<Class<?>> bindingClasses(String pkg) throws Exception {
        List<Class<?>> out = new ArrayList<>();
        for (URL dir : Collections.list(BindingLayoutsTest.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
            // Each resource URL is read as a directory on disk; sorting fixes the order in which
            // classes are checked and reported.
            String[] names = new File(dir.toURI()).list();
            Arrays.sort(names);
            for (String n : names) {
                if (n.endsWith("Binding.class")) {
                    // Strips the suffix, e.g. ActivityMainBinding.class gives the class name
                    // ActivityMainBinding in that package.
                    out.add(Class.forName(pkg + "." + n.substring(0, n.length() - ".class".length())));
                }
            }
        }
        return out;
    }
}

/*
 * Checks the android:onClick handlers of every activity declared in the manifest against that
 * activity's own methods. For each activity, bindingOf finds the ViewBinding type named in its
 * superclass chain, and the test inflates it. collect gathers the whole view tree, and
 * declaredHandler reads through reflection the method name that inflation stored for
 * android:onClick. Every name must match a public method of the activity that takes a View.
 * Activities with no binding type are skipped. The count check makes sure more than 100 handlers
 * were actually seen, so the scan cannot pass empty.
 */
package com.xc.august.smart.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;
import com.xc.august.smart.AppTestRunner;
import com.xc.august.smart.R;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Each android:onClick in a manifest activity's layout names a public method of that activity taking a View. */
@RunWith(AppTestRunner.class)
public class LayoutClickHandlersTest {

    @Test
    public void everyLayoutClickNamesAHandlerOfItsActivity() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme));
        // GET_ACTIVITIES is needed for the activities array to be filled.
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        int handlers = 0;
        for (ActivityInfo info : activities) {
            // A manifest activity missing from the classpath throws here and fails the whole test.
            Class<?> activity = Class.forName(info.name);
            Class<?> binding = bindingOf(activity);
            if (binding == null) {
                continue;
            }
            List<View> views = new ArrayList<>();
            // The static inflate is called with a null receiver; only the root is kept, and
            // collect walks it.
            collect(((ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater)).getRoot(), views);
            for (View view : views) {
                String handler = declaredHandler(view);
                if (handler == null) {
                    continue;
                }
                handlers++;
                try {
                    // getMethod sees only public methods, inherited ones included, which matches
                    // how the handler must be declared.
                    activity.getMethod(handler, View.class);
                } catch (NoSuchMethodException e) {
                    failures.add(activity.getSimpleName() + " has no " + handler + "(View) for "
                            + context.getResources().getResourceEntryName(view.getId()));
                }
            }
        }
        assertTrue("android:onClick views found: " + handlers, handlers > 100);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static Class<?> bindingOf(Class<?> activity) {
        // Walks up from the activity itself and returns the first ViewBinding class given as a
        // type argument to a parameterized superclass, e.g. Base<ActivityXBinding, Model> gives
        // ActivityXBinding. Type variables are not Class instances and are passed over.
        for (Class<?> c = activity; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<View> out) {
        // Pre-order: each view is added before its children, so the root comes first.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The method name that the framework's listener for android:onClick will look up, or null. */
    private static String declaredHandler(View view) throws Exception {
        // mListenerInfo is a private framework field that stays null until some listener is set on
        // the view.
        Field listenerInfo = View.class.getDeclaredField("mListenerInfo");
        listenerInfo.setAccessible(true);
        Object info = listenerInfo.get(view);
        if (info == null) {
            return null;
        }
        Field clickField = info.getClass().getDeclaredField("mOnClickListener");
        clickField.setAccessible(true);
        Object listener = clickField.get(info);
        // Only View$DeclaredOnClickListener comes from android:onClick; listeners set in code are
        // ignored here.
        if (listener == null || !listener.getClass().getName().equals("android.view.View$DeclaredOnClickListener")) {
            return null;
        }
        // mMethodName holds the method name the listener will look up on click.
        Field name = listener.getClass().getDeclaredField("mMethodName");
        name.setAccessible(true);
        return (String) name.get(listener);
    }
}

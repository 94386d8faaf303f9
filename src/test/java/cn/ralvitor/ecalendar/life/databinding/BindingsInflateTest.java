package cn.ralvitor.ecalendar.life.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.ralvitor.ecalendar.life.R;

/** Each generated binding in the build inflates its layout and finds every view it binds, of its type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // the bindings in the build, read from the compiled package folder(s)
        TreeSet<String> names = new TreeSet<>();
        String pkg = BindingsInflateTest.class.getPackage().getName();
        Enumeration<URL> dirs = getClass().getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            File[] files = new File(dirs.nextElement().toURI()).listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.getName().endsWith("Binding.class")) {
                    names.add(f.getName().substring(0, f.getName().length() - 6));
                }
            }
        }
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(pkg + "." + name);
            try {
                try {
                    c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    m.invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                while (t.getCause() != null && t.getCause() != t) {
                    t = t.getCause();
                }
                // where it broke: the first frame outside the platform and libraries
                StackTraceElement at = null;
                for (StackTraceElement f : t.getStackTrace()) {
                    if (at == null && !f.getClassName().matches("(java|jdk|sun|android|androidx|com\\.android|org|libcore|dalvik|butterknife)\\..*")) {
                        at = f;
                    }
                }
                failures.add(name + ": " + t + " at " + at);
            }
        }
        assertTrue(names.size() + " bindings, " + failures.size() + " fail:\n" + String.join("\n", failures),
                names.size() > 0 && failures.isEmpty());
    }
}

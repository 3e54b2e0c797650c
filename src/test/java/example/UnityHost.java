/*
 * Replays a script of bridge calls against the app's launch activity and prints, after each call,
 * any exception it threw, the log lines it produced and the view tree under the content frame. The
 * order for each line is: invoke, run the main looper's queued work, print the new logs, print the
 * views. The tests also use call() directly and get the bridge's own exception from it.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: launches the app from its launch intent, then calls the bridges' static
 * methods by name, one line of the file named by -Dcalls a call: {@code <class> <method> [arg …]}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class is taken from the launch intent rather than named here; asSubclass
        // fails if that class is not an Activity.
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        // Needs -Dcalls set to a readable file; each line is read and handled in turn.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splitting a blank line gives one empty word, which is skipped below.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            // The log count is noted before the call so that only this call's log lines are
            // printed.
            int logged = ShadowLog.getLogs().size();
            try {
                call(Class.forName(words[0]), words[1], Arrays.copyOfRange(words, 2, words.length));
            } catch (Throwable e) {
                System.out.println("  " + e.getClass().getName() + ": " + e.getMessage());
            }
            // Runs the tasks queued on the main looper, so work a call posts there has its logs
            // and views in place before they are printed.
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (ShadowLog.LogItem item : logs.subList(logged, logs.size())) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
            print(activity.findViewById(android.R.id.content), 1);
        }
    }

    /** As AndroidJavaClass.CallStatic: JNI finds the method by name and ignores access. */
    public static void call(Class<?> bridge, String name, String... args) throws Throwable {
        // Every parameter is looked up as String, so only a declared method taking exactly
        // args.length Strings matches; any other signature gives NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method method = bridge.getDeclaredMethod(name, types);
        method.setAccessible(true);
        try {
            // The null receiver means only static methods work, and the cast spreads the strings
            // as separate arguments.
            method.invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            // The reflective wrapper is dropped so that callers see the bridge's own exception,
            // such as NumberFormatException.
            throw e.getCause();
        }
    }

    /**
     * Prints one line per view, indented two spaces per level, and then recurses into the children
     * of any ViewGroup.
     */
    private static void print(View view, int depth) {
        String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE"
                : view.getVisibility() == View.INVISIBLE ? "INVISIBLE" : "GONE";
        String gravity = view instanceof LinearLayout
                ? " gravity=" + gravity(((LinearLayout) view).getGravity()) : "";
        System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + " " + visibility
                + gravity + " size=" + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }

    /**
     * Reports the vertical and horizontal parts separately and prints any part without a name in
     * hex; for example, CENTER_HORIZONTAL alone prints "0x0|CENTER_HORIZONTAL".
     */
    private static String gravity(int value) {
        int vertical = value & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = value & Gravity.HORIZONTAL_GRAVITY_MASK;
        return (vertical == Gravity.TOP ? "TOP" : vertical == Gravity.BOTTOM ? "BOTTOM" : "0x" + Integer.toHexString(vertical))
                + "|" + (horizontal == Gravity.CENTER_HORIZONTAL ? "CENTER_HORIZONTAL" : "0x" + Integer.toHexString(horizontal));
    }
}

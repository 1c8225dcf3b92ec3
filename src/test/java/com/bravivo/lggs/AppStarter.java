/*
 * A single test that starts the app the way a launcher would and dumps the visible text. It
 * resolves the manifest's MAIN/LAUNCHER activity for this package, opens it through
 * `AppTestBase.open` with that same intent, then walks the decor view tree depth-first. Every
 * visible `TextView` with text is printed as its simple class name followed by the text.
 */
package com.bravivo.lggs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The start command (README): starts the replacement server, launches the manifest's MAIN/LAUNCHER activity the
 * way the host does and prints what the screen shows. Run with {@code mvn -B test -Dtest=AppStarter}.
 */
public class AppStarter extends AppTestBase {

    @Test
    public void start() throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only activities of this package are queried. The first match is used, so an empty result
        // throws `IndexOutOfBoundsException`.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
        // The launcher intent is reused with the class name set, so the activity sees the MAIN
        // action and LAUNCHER category just as a launcher would send them.
        Activity activity = open(screen, launcher.setClassName(RuntimeEnvironment.getApplication(), name));
        System.out.println("==== " + name + " ====");
        print(activity.getWindow().getDecorView());
        System.out.println("====");
    }

    private static void print(View view) {
        // An invisible or gone view is skipped along with its whole subtree, because the children
        // are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty `EditText` prints its hint in brackets. For example, a blank field with the
            // hint "name" prints as `[name]`.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.isEmpty()) {
                System.out.println(view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

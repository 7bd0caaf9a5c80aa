package fr.quabelia.ticketing;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J9ExploreTest {
    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    static void dump(View v, String indent) {
        String id = v.getId() != View.NO_ID ? safeName(v) : "";
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + text + (v.getVisibility() != View.VISIBLE ? " [vis=" + v.getVisibility() + "]" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
    static String safeName(View v) {
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }

    @Test
    public void explore() throws Exception {
        Activity list = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        System.out.println("SCREEN " + list.getClass().getName());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AppRunner.waitUntil("list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        AppRunner.controller.visible();
        for (int i = 0; i < 5; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50);}
        dump(list.getWindow().getDecorView(), "");
        AppRunner.screenshot(list, new File("/tmp/j9/list.png"));
    }
}

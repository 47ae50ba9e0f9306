// Replaces com.hjq.toast.Toaster (not served): init(Application) and show(text) as a plain Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {
    private static Application app;

    private Toaster() {}

    public static void init(Application application) { app = application; }

    public static void show(CharSequence text) {
        if (app == null) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }
}

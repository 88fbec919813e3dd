package com.lannoria.zgsdk;

import android.app.Application;

/**
 * Plug-ins that need the application before their init; the game calls initApp from its
 * Application.onCreate.
 */
public interface IApplication {

    /**
     * The platform SDK keeps the application context from here; ZGToast needs it.
     */
    void initApp(Application application);
}

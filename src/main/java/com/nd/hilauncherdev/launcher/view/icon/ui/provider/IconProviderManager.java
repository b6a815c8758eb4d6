package com.nd.hilauncherdev.launcher.view.icon.ui.provider;

import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.factory.IconBehaviorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide list of icon behavior factories, asked in the order they were registered.
 */
public class IconProviderManager {

    private static IconProviderManager instance;

    private final List<IconBehaviorFactory> factories = new ArrayList<IconBehaviorFactory>();

    /** Used for items that no factory claims. */
    private final BaseIconBehavior defaultBehavior = new BaseIconBehavior();

    private IconProviderManager() {
    }

    public static synchronized IconProviderManager getInstance() {
        if (instance == null) {
            instance = new IconProviderManager();
        }
        return instance;
    }

    /** Adds a factory once; a second registration of the same class replaces the first. */
    public synchronized void register(IconBehaviorFactory factory) {
        for (int i = 0; i < factories.size(); i++) {
            if (factories.get(i).getClass() == factory.getClass()) {
                factories.set(i, factory);
                return;
            }
        }
        factories.add(factory);
    }

    /** The first factory's behavior for the item, else the default one. */
    public synchronized BaseIconBehavior getBehavior(Object item) {
        for (IconBehaviorFactory factory : factories) {
            BaseIconBehavior behavior = factory.createBehavior(item);
            if (behavior != null) {
                return behavior;
            }
        }
        return defaultBehavior;
    }
}

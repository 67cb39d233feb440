/*
 * Supplies the ActionHandler by calling AppModule.provideSatupService on each get, and throws
 * NullPointerException with the given message if that returns null.
 */
package com.valrevan.satup.core;

import com.valrevan.satup.ActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SatupServiceFactory implements Factory<ActionHandler> {
    private final AppModule module;

    public SatupServiceFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ActionHandler get() {
        return provideSatupService();
    }

    public ActionHandler provideSatupService() {
        // The module creates a new IncentiveActionHandler on every call, so two gets never return
        // the same handler.
        return Preconditions.checkNotNull(
                module.provideSatupService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActionHandler> create(AppModule module) {
        return new SatupServiceFactory(module);
    }
}

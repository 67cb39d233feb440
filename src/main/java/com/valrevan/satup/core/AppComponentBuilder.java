/*
 * Gathers the two modules for the component. build() replaces any module left unset with a fresh
 * default, then passes this builder to AppComponentImpl, which reads both fields.
 */
package com.valrevan.satup.core;

import dagger.internal.Preconditions;

public final class AppComponentBuilder {
  AppModule2 appModule;
  AppModule utilsModule;

  AppComponentBuilder() {}

  public AppComponent build() {
    if (appModule == null) {
      this.appModule = new AppModule2();
    }
    if (utilsModule == null) {
      this.utilsModule = new AppModule();
    }
    return new AppComponentImpl(this);
  }


  public AppComponentBuilder setUtilsModule(AppModule utilsModule) {
    this.utilsModule = Preconditions.checkNotNull(utilsModule);
    return this;
  }

}

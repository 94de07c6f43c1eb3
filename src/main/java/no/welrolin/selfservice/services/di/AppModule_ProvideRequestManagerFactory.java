/*
 * Supplies a RequestManager by calling the stored AppModule's provideRequestManager, which takes
 * no arguments, on every get call.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.welrolin.selfservice.data.services.RequestManager;

public final class AppModule_ProvideRequestManagerFactory implements Factory<RequestManager> {
  private final AppModule module;

  public AppModule_ProvideRequestManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RequestManager get() {
    return provideRequestManager(module);
  }

  public static AppModule_ProvideRequestManagerFactory create(AppModule module) {
    return new AppModule_ProvideRequestManagerFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static RequestManager provideRequestManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestManager());
  }
}

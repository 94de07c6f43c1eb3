/*
 * Turns an OkHttpClient into a WelroLinApi through AppModule.provideWelroLinApi. A null result
 * from that method is reported as a NullPointerException.
 */
package no.welrolin.selfservice.services.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.welrolin.selfservice.data.api.WelroLinApi;

import okhttp3.OkHttpClient;

/**
 * Supplies the WelroLinApi built on an OkHttpClient. The HTTP client comes from its provider on
 * each get() call.
 */
public final class AppModule_ProvideWelroLinApiFactory implements Factory<WelroLinApi> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideWelroLinApiFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WelroLinApi get() {
    // The module method runs again on each call, and this class keeps no API instance, so reuse
    // depends on the module or on whoever holds this factory.
    return provideWelroLinApi(module, okHttpClientProvider.get());
  }

  public static AppModule_ProvideWelroLinApiFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideWelroLinApiFactory(module, okHttpClientProvider);
  }

  /**
   * Static form for callers already holding an OkHttpClient; the factory instance and its provider
   * are not involved.
   */
  public static WelroLinApi provideWelroLinApi(AppModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelroLinApi(okHttpClient));
  }
}

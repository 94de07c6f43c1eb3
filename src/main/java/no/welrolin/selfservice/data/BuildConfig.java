package no.welrolin.selfservice.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "no.welrolin.selfservice.data";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOKALISE_IS_PRE_RELEASE = false;
}

package no.welrolin.selfservice.push;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "no.welrolin.selfservice.push";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodGoogle";
  public static final String FLAVOR_mode = "prod";
  public static final String FLAVOR_vendor = "google";
  public static final String NOTIFICATION_HUB_CONNECTION = "Endpoint=sb://push-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=SHARED_ACCESS_KEY_PLACEHOLDER";
  public static final String NOTIFICATION_HUB_PATH = "push-hub";
}

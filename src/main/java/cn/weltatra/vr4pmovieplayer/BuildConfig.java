package cn.weltatra.vr4pmovieplayer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.weltatra.vr4pmovieplayer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20201;
  public static final String VERSION_NAME = "2.2.1";
}

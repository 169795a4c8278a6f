package cn.weltatra.vr4pmobiletvlib;

public final class R {
    private R() { }
}

// Stand-in for the crash-reporting SDK (npth): the kinds of crash listeners are told about.
package com.bytedance.crash;

public enum CrashType {
    LAUNCH("launch"), JAVA("java"), NATIVE("native"), ANR("anr"), ENSURE("ensure"), ALL("all");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

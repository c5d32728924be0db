// Stand-in for Robust (hot-fix instrumentation, not served): a patch as the hot-fix callbacks report it.
package com.meituan.robust;

public class Patch {
    private String name;
    private String localPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}

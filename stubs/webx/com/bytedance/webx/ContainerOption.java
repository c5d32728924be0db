// Stand-in for the WebX web container SDK (not served): an option given when a container is made (extensions to add, their parameters).
package com.bytedance.webx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContainerOption {
    private final List<Class<? extends AbsExtension>> extensions = new ArrayList<>();
    private final Object param;

    @SafeVarargs
    public ContainerOption(Object param, Class<? extends AbsExtension>... extensions) {
        this.param = param;
        this.extensions.addAll(Arrays.asList(extensions));
    }

    public Object getParam() {
        return param;
    }

    public List<Class<? extends AbsExtension>> getExtensions() {
        return extensions;
    }
}

// Stand-in for the SmartRouter SDK: the generated route table (SmartRouter$$Mapping) fills route -> activity class name.
package com.bytedance.router;

import java.util.Map;

public interface IMappingInitializer {
    void init(Map<String, String> map);
}

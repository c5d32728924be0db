// Stand-in for the cloud-message (remote log pull) SDK: the handler the APM start config carries; no
// cloud commands arrive here, so it has nothing to handle.
package com.monitor.cloudmessage;

public class b_2 {
}

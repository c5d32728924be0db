/*
 * Runs the app's Retrofit-style service interfaces against a BackendServer started fresh for each
 * test, whose base URL is written into BackendAddress.PROPERTY. The services are built for the
 * fixed BASE host, yet the requests are expected to be answered by that server. The tests cover a
 * write followed by a read, a 404 from a synchronous call, and an Rx service taken from
 * RetrofitServiceCache.
 */
package com.bytedance.minddance.android.service.browser.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;
import com.bytedance.minddance.android.common.utils.retrofit.RetrofitServiceCache;
import com.bytedance.minddance.android.er.course.base.api.IZeroCourseApi;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The app's Retrofit-style interfaces against the backend stand-in. */
public class RetrofitApiTest {
    private static final String BASE = "https://www.learning.example";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, null);
        System.setProperty(BackendAddress.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        // The property is JVM-wide, so clearing it keeps this server's address out of later tests.
        System.clearProperty(BackendAddress.PROPERTY);
    }

    @Test
    public void profileEditIsReturnedByTheNextRead() throws Exception {
        IBrowserApi api = RetrofitUtils.createSsService(BASE, IBrowserApi.class);
        SsResponse<String> saved = api.fetchPost(BASE + "/api_external/v1/student", true, Collections.emptyList(),
                Collections.singletonMap("nickname", "Mia Rose")).execute();
        assertTrue(saved.isSuccessful());
        String read = api.fetchGet(BASE + "/api_external/v1/student", true, Collections.emptyList(),
                Collections.emptyMap()).execute().body();
        // The read is expected to return the nickname the post just saved, so the server keeps
        // state between calls within a test.
        assertTrue(read, read.contains("\"nickname\":\"Mia Rose\""));
    }

    @Test
    public void unknownPathIsAnHttpError() throws Exception {
        IBrowserApi api = RetrofitUtils.createSsService(BASE, IBrowserApi.class);
        SsResponse<String> response = api.fetchGet(BASE + "/api_external/v1/nothing", true,
                Collections.emptyList(), Collections.emptyMap()).execute();
        // An unknown path does not make execute throw; it returns a response with code 404.
        assertFalse(response.isSuccessful());
        assertEquals(404, response.code());
    }

    @Test
    public void rxServiceFromTheServiceCache() {
        IZeroCourseApi api = RetrofitServiceCache.INSTANCE.createService(BASE, IZeroCourseApi.class, true,
                Collections.emptyList());
        Map<?, ?> answer = (Map<?, ?>) api.getZeroCourseStateInfo().blockingGet();
        // The number comes back in an untyped Map as a Double, and assertEquals compares by
        // equals, so 0.0 is expected rather than 0.
        assertEquals(0.0, answer.get("err_no"));
        try {
            // The test expects blockingGet to throw a RuntimeException whose cause is an
            // HttpResponseException with status 404; returning from the catch is the passing path,
            // and falling through fails.
            api.applyZeroCourse().blockingGet();
        } catch (RuntimeException e) {
            assertEquals(404, ((HttpResponseException) e.getCause()).getStatusCode());
            return;
        }
        throw new AssertionError("expected an HTTP error");
    }
}

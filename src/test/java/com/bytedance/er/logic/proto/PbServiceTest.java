/*
 * Runs Pb_Service's RPC calls end to end against a BackendServer started before each test, with
 * BackendAddress.PROPERTY pointing the client at it. Most tests change state with one call and
 * read it back with another, so the order of calls inside a test matters. everyCallHasAnAnswer
 * finds every one-argument Observable method by reflection and calls it. failureCode points the
 * client at a MockWebServer instead, to check that an HTTP error, an unparsable body and a slow
 * response each surface as an RpcException carrying the expected code.
 */
package com.bytedance.er.logic.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import backend.BackendServer;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;
import com.bytedance.rpc.RpcException;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The app's RPC client against the backend stand-in, and the failures the callers handle. */
public class PbServiceTest {
    /**
     * A new instance for each test, started in setUp and stopped in tearDown.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, null);
        // The client takes its base address from this property, so it must be set before the first
        // call; tearDown clears it so no address carries over to the next test.
        System.setProperty(BackendAddress.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(BackendAddress.PROPERTY);
        // Only the timeout test sets this property, and clearing it here keeps its 300 ms limit
        // out of later tests.
        System.clearProperty("minddance.net.timeout.ms");
    }

    @Test
    public void homeIndexComesFromTheSeed() {
        // blockingFirst waits on this thread for the first item, so the assertions run only after
        // the response has arrived; an error from the call is thrown here instead.
        Pb_Service.GetIndexResponse response = Pb_Service.getIndex(new Pb_Service.GetIndexRequest()).blockingFirst();
        assertEquals(0, response.errNo);
        assertEquals("Spring term", response.data.banners.get(0).title);
        assertEquals("edux-data/banner-1", response.data.banners.get(0).picShortUrl);
    }

    @Test
    public void finishedModuleShowsInTheNextClassDetail() {
        // Marks module 2 of class 7001 finished; the class detail read next must reflect this, so
        // the two calls have to stay in this order.
        Pb_Service.PostModuleFinishRequest finish = new Pb_Service.PostModuleFinishRequest();
        finish.classId = "7001";
        finish.seqNum = 2;
        finish.moduleType = 145;
        assertTrue(Pb_Service.postModuleFinish(finish).blockingFirst().data.moduleFinished);

        Pb_Service.GetClassDetailRequest request = new Pb_Service.GetClassDetailRequest();
        request.classId = "7001";
        Pb_Service.ClassDetail detail = Pb_Service.getClassDetail(request).blockingFirst().data;
        assertEquals("Hello, Colours", detail.lessonTitle);
        // The expected statuses 3 and 2 are what the backend returns after the finish call above;
        // changing its seed or how it handles the finish changes them.
        assertEquals(3, detail.modules.get(1).status);
        assertEquals(2, detail.modules.get(0).status);
    }

    @Test
    public void readMarkAndScheduleItems() {
        Pb_Service.PostScheduleReadRequest read = new Pb_Service.PostScheduleReadRequest();
        read.feedId = "f1";
        // f1 is marked read before the items call, so f1 comes back read and f2, never marked,
        // comes back unread.
        Pb_Service.postScheduleRead(read).blockingFirst();
        Pb_Service.PostScheduleItemsRequest items = new Pb_Service.PostScheduleItemsRequest();
        items.feedIds = Arrays.asList("f1", "f2");
        Pb_Service.PostScheduleItemsResponse response = Pb_Service.postScheduleItems(items).blockingFirst();
        assertTrue(response.data.missionItems.get(0).isRead);
        assertFalse(response.data.missionItems.get(1).isRead);
        assertEquals("7002", response.data.missionItems.get(1).class_.classId);
    }

    @Test
    public void createdOrderStaysUnpaid() {
        Pb_Service.PostOrderCreateRequest request = new Pb_Service.PostOrderCreateRequest();
        request.goodsId = "goods-free-1";
        Pb_Service.OrderCreated order = Pb_Service.postOrderCreate(request).blockingFirst().data;
        assertEquals(0, order.payStatus);
        // backend.state() exposes the server's stored JSON, so this checks that the create call
        // stored exactly one order, besides the unpaid status sent to the client.
        assertEquals(1, backend.state().getAsJsonArray("orders").size());
    }

    @Test
    public void everyCallHasAnAnswer() throws Exception {
        // getMethods also lists inherited public methods; the filter keeps only those returning
        // Observable with a single parameter, and treats them as the RPC calls.
        for (java.lang.reflect.Method call : Pb_Service.class.getMethods()) {
            if (call.getReturnType() == io.reactivex.Observable.class && call.getParameterCount() == 1) {
                // Each request type needs a public no-argument constructor, and the request is
                // sent with every field at its default.
                Object request = call.getParameterTypes()[0].getConstructor().newInstance();
                // invoke gets null as its receiver, which only works for static methods; an
                // instance method here would throw NullPointerException.
                Object response = ((io.reactivex.Observable<?>) call.invoke(null, request)).blockingFirst();
                // The method name is the assertion message, so a failing call is named in the
                // report; every response class needs a public int field named errNo.
                assertTrue(call.getName(), response.getClass().getField("errNo").getInt(response) >= 0);
            }
        }
    }

    /**
     * Serves one queued answer from a throwaway MockWebServer and returns the code of the
     * RpcException that getIndex must then fail with.
     */
    private static int failureCode(MockResponse answer) throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(answer);
            server.start();
            // Points the client at the mock server for this one call; tearDown clears the property
            // afterwards.
            System.setProperty(BackendAddress.PROPERTY, server.url("/").toString());
            Pb_Service.getIndex(new Pb_Service.GetIndexRequest()).blockingFirst();
            // fail throws AssertionError, which is not a RuntimeException, so it escapes the catch
            // below and fails the test.
            fail("expected a failure");
        } catch (RuntimeException e) {
            // The code comes from the cause of the thrown RuntimeException; a cause of any other
            // class makes this cast throw ClassCastException, which fails the test.
            return ((RpcException) e.getCause()).getCode();
        }
        // Reached only if nothing in the try throws, and fail rules that out; Java still requires
        // a return on this path.
        return -1;
    }

    @Test
    public void httpErrorBadBodyAndTimeoutFail() throws Exception {
        // An HTTP error status surfaces with the status itself, here 503, as the RpcException
        // code.
        assertEquals(503, failureCode(new MockResponse().setResponseCode(503)));
        assertEquals(RpcException.CODE_BAD_BODY, failureCode(new MockResponse().setBody("<html>not json")));
        // The 300 ms timeout is set only now, after the first two cases, so it applies to the
        // third, whose headers are held back for 2 seconds and never arrive in time.
        System.setProperty("minddance.net.timeout.ms", "300");
        assertEquals(RpcException.CODE_TIMEOUT, failureCode(
                new MockResponse().setBody("{}").setHeadersDelay(2, TimeUnit.SECONDS)));
    }
}

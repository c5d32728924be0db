/*
 * Drives the live-room calls and the WsManager long connection against a BackendServer started
 * before each test, with BackendAddress.PROPERTY pointing the clients at it. The check-room call
 * returns the room token, message channel and frontier address. A posted chat message is read back
 * by chat polling and lowers the remaining barrage count. Channel polling returns only messages
 * after lastMsgId. The last test registers a listener for channel 2046 and waits for a pushed
 * message; tearDown removes that listener again.
 */
package com.bytedance.ex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.bytedance.common.wschannel.a_2;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.er.logic.proto.Pb_Service;
import com.bytedance.ex.api.chat.ChatV1PostMessage;
import com.bytedance.ex.api.client.Remote;
import com.bytedance.ex.api.room.CheckRoomApi;
import com.bytedance.ex.channel_v1_get_msgs.proto.Pb_ChannelV1GetMsgs;
import com.bytedance.ex.chat_v1_post_message.proto.Pb_ChatV1PostMessage;
import com.bytedance.ex.chat_v2_get_message.proto.Pb_ChatV2GetMessage;
import com.bytedance.ex.room_v1_check_room.proto.Pb_RoomV1CheckRoom;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;
import com.dallaren.android.ws.WsManager;
import com.dallaren.android.ws.dispatch.WsChannelListener;
import com.google.gson.Gson;
import com.tt.exkid.Common;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The live room's calls and its long connection against the backend stand-in's room state. */
public class LiveRoomNetworkTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0, null);
        System.setProperty(BackendAddress.PROPERTY, backend.baseUrl());
        // Sets 100 ms under the ws poll property before any test starts WsManager, so the
        // long-connection test runs with it already in place.
        System.setProperty("minddance.ws.poll.ms", "100");
    }

    @After
    public void tearDown() {
        // WsManager.INSTANCE is one shared object, so the listener for channel 2046 has to be
        // removed here or it stays registered into later tests.
        WsManager.INSTANCE.removeHandler(2046);
        backend.stop();
        System.clearProperty(BackendAddress.PROPERTY);
    }

    @Test
    public void checkRoomGivesTokenChannelAndFrontier() {
        Pb_RoomV1CheckRoom.CheckRoomV1Request request = new Pb_RoomV1CheckRoom.CheckRoomV1Request();
        request.roomId = "9001";
        Pb_RoomV1CheckRoom.CheckRoomData data = CheckRoomApi.checkRoom(request).blockingFirst().data;
        assertEquals("room-token", data.userToken);
        assertEquals("9001_2", data.msgChannelId);
        // beginTime is multiplied by 1000 before it is compared with timestamp, so the check reads
        // beginTime as seconds and timestamp as milliseconds, and the room must begin after the
        // returned time.
        assertTrue(data.room.beginTime * 1000 > data.timestamp);
        assertEquals("wss://classroom.example/ws/v2", data.config.frontier.default_.url);
    }

    @Test
    public void emojiPostReachesChatPollingAndCountsAgainstTheLimit() {
        Pb_ChatV1PostMessage.ChatV1PostMsgRequest post = new Pb_ChatV1PostMessage.ChatV1PostMsgRequest();
        post.roomId = "9001";
        post.msgType = 1;
        // Message type 1 with an emoji JSON body; polling must return this same string unchanged.
        post.content = "{\"emoji\":{\"id\":\"1100001\"}}";
        ChatV1PostMessage.chatV1PostMessage(post).blockingFirst();

        Pb_ChatV2GetMessage.ChatV2GetMsgRequest poll = new Pb_ChatV2GetMessage.ChatV2GetMsgRequest();
        poll.lastMsgId = "0";
        // A lastMsgId of "0" asks for everything after id 0, so the post above comes back first.
        Pb_ChatV2GetMessage.ChatV2GetMsgResponse chat = Remote.chatV2GetMsg(poll).blockingFirst();
        assertEquals(post.content, chat.msgList.messages.get(0).content);

        Pb_Service.GetLiveMatchBarrageCountRequest count = new Pb_Service.GetLiveMatchBarrageCountRequest();
        // 19 is the count left after the single post above; adding another post to this test
        // changes the expected number.
        assertEquals(19, Pb_Service.getLiveMatchBarrageCount(count).blockingFirst().data.remaining);
    }

    @Test
    public void channelPollingAnswersAfterTheLastId() {
        Pb_ChannelV1GetMsgs.ChannelV1GetMsgsRequest request = new Pb_ChannelV1GetMsgs.ChannelV1GetMsgsRequest();
        request.channelId = "9001_2";
        request.lastMsgId = "0";
        // Channel 9001_2 is the one checkRoom reports; after id "0" it holds one message and after
        // id "1" none, so only messages after lastMsgId are returned.
        assertEquals(1, Remote.channelV1GetMsgs(request).blockingFirst().msgsRes.msgs.size());
        request.lastMsgId = "1";
        assertEquals(0, Remote.channelV1GetMsgs(request).blockingFirst().msgsRes.msgs.size());
    }

    @Test
    public void longConnectionDeliversChannelMessagesToItsListener() throws Exception {
        // With capacity 4, add throws IllegalStateException if a fifth message arrives before any
        // is taken.
        BlockingQueue<WsChannelMsg> received = new ArrayBlockingQueue<>(4);
        // The shared WsManager is set up with a bare Application before the listener is added.
        WsManager.INSTANCE.init(new android.app.Application(), null);
        // The listener binds itself to channel 2046, the id tearDown removes, and puts each
        // message on the thread-safe queue from whichever thread delivers it.
        WsManager.INSTANCE.addHandler(new WsChannelListener() {
            @Override
            public int getChannelId() {
                return 2046;
            }

            @Override
            public void onMessage(WsChannelMsg msg) {
                received.add(msg);
            }

            @Override
            public a_2 getChannel() {
                // Builds the channel description from fixed test values and the frontier URL that
                // checkRoom reports, as a new object on each call.
                return new a_2(360, 2624, 1, "key", 2046, "device", "install",
                        Collections.singletonList("wss://classroom.example/ws/v2"), new HashMap<>());
            }
        });
        // poll returns null if no message comes within 5 seconds, and assertNotNull then fails the
        // test.
        WsChannelMsg msg = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(msg);
        // The payload is UTF-8 JSON of a channel response; its first message id must be "1", the
        // same seeded message that channel polling sees.
        Common.ChannelResponse response = new Gson().fromJson(
                new String(msg.getPayload(), StandardCharsets.UTF_8), Common.ChannelResponse.class);
        assertEquals("1", response.msgsRes.msgs.get(0).msgId);
        // Once a message has been delivered, WsManager must also report channel 2046 as open.
        assertTrue(WsManager.INSTANCE.isChannelOpen(2046));
    }
}

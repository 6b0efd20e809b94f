/*
 * Each test builds room messages with the sender's setters, turns them into JSON text, and checks
 * the routing type that BaseMessage reads from that text. It then parses the same text as the
 * handler's class and checks the fields the handler reads. The sender and handler classes often
 * differ, as do their setter and getter names. What ties them together is the JSON field names, so
 * each assertion records which setter feeds which getter. Several classes carry two type-like
 * values: one that routes the message and one that the handler's getType returns.
 */
package com.dorlatra.banliao.voicelive.model.message;

import static org.junit.Assert.assertEquals;

import com.dorlatra.banliao.utils.JsonUtils;
import com.dorlatra.banliao.voicelive.model.AiTaUserInfo;
import com.dorlatra.banliao.voicelive.model.ChatUser;
import com.dorlatra.banliao.voicelive.model.SeatInfo;
import com.dorlatra.banliao.voicelive.model.User;
import com.dorlatra.banliao.voicelive.model.UserShort;

import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each room message kind, built as its sender builds it, goes to RTM text, is routed by the type
 * the receiver reads through BaseMessage, and is read back by the class its handler parses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomMessageRoundTripTest {

    /**
     * Parses the one text twice, once as BaseMessage and once as the handler's class, so the two
     * classes only have to agree on JSON field names, not on Java type.
     */
    private static <T> T receive(Object sent, int routedType, Class<T> handlerClass) {
        String text = JsonUtils.toJson(sent);
        assertEquals(routedType, JsonUtils.fromJson(text, BaseMessage.class).getType());
        return JsonUtils.fromJson(text, handlerClass);
    }

    /**
     * A user with the given id and the nickname "u" plus that id; most checks compare ids only.
     */
    private static User user(int id) {
        User user = new User();
        user.setId(id);
        user.setNickName("u" + id);
        return user;
    }

    @Test
    public void pkRankMentionAndGift() {
        // The type set here is also the routing value; rank 0 checks that a zero value comes back
        // as 0.
        RankMessage rank = new RankMessage();
        rank.setType(1);
        rank.setRank(0);
        rank.setLevel(1);
        rank.setUser(user(3));
        RankMessage rankIn = receive(rank, 1, RankMessage.class);
        assertEquals(0, rankIn.getRank());
        assertEquals(1, rankIn.getLevel());
        assertEquals(3, rankIn.getUser().getId());

        // The nested AiTaUserInfo rides along in the text; only the name and the sender id are
        // checked after parsing.
        AiTaMessage aiTa = new AiTaMessage();
        aiTa.setType(2);
        aiTa.setUser(user(3));
        AiTaUserInfo target = new AiTaUserInfo();
        target.setNickName("to");
        aiTa.setAiTaInfo(target);
        aiTa.setName("hello");
        AiTaMessage aiTaIn = receive(aiTa, 2, AiTaMessage.class);
        assertEquals("hello", aiTaIn.getName());
        assertEquals(3, aiTaIn.getUser().getId());

        // setKind gives the routing value 3, while the 5 from setType is what
        // NotifyMessage.getType returns.
        NotifyMessage gift = new NotifyMessage();
        gift.setKind(3);
        gift.setType(5);
        gift.setTitle("rose");
        gift.setStatus(7);
        gift.setBody("icon.png");
        gift.setChannel(1);
        gift.setPriority(1);
        gift.setSender(user(3));
        gift.setReceiver(user(4));
        NotifyMessage giftIn = receive(gift, 3, NotifyMessage.class);
        assertEquals(5, giftIn.getType());
        assertEquals(7, giftIn.getStatus());
        assertEquals("rose", giftIn.getTitle());
        assertEquals("icon.png", giftIn.getBody());
        assertEquals(1, giftIn.getChannel());
        assertEquals(4, giftIn.getReceiver().getId());
    }

    @Test
    public void chatPictureTextAndBanner() {
        // Kind 4 routes the message and type 2 stays the message's own; setExtra's value is
        // expected back unchanged from getExtra.
        ChatMessage chat = new ChatMessage();
        chat.setKind(4);
        chat.setType(2);
        chat.setContent("hi");
        chat.setExtra("uuid-1");
        chat.setSender(user(3));
        ChatMessage chatIn = receive(chat, 4, ChatMessage.class);
        assertEquals("hi", chatIn.getContent());
        assertEquals("uuid-1", chatIn.getExtra());
        assertEquals(3, chatIn.getSender().getId());

        // Kind 5 routes; the values given to setNickname and setSignature are expected back from
        // the getters of the same name.
        ProfileMessage picture = new ProfileMessage();
        picture.setKind(5);
        picture.setNickname("uuid-2");
        picture.setSignature("pic.png");
        picture.setUser(user(3));
        ProfileMessage pictureIn = receive(picture, 5, ProfileMessage.class);
        assertEquals("uuid-2", pictureIn.getNickname());
        assertEquals("pic.png", pictureIn.getSignature());

        // Kind 6 routes; the 1 given to setType is expected from both getType and getSubType.
        TextMessage close = new TextMessage();
        close.setKind(6);
        close.setType(1);
        close.setContent("topic");
        TextMessage closeIn = receive(close, 6, TextMessage.class);
        assertEquals(1, closeIn.getType());
        assertEquals(1, closeIn.getSubType());
        assertEquals("topic", closeIn.getContent());

        // setType gives the routing value 9; the title is read back by getGiftName and the user by
        // getSender.
        BannerMessage banner = new BannerMessage();
        banner.setType(9);
        banner.setTitle("http://img");
        banner.setUser(user(3));
        BannerMessage bannerIn = receive(banner, 9, BannerMessage.class);
        assertEquals("http://img", bannerIn.getGiftName());
        assertEquals(3, bannerIn.getSender().getId());
    }

    @Test
    public void adminInviteNoticeAndGame() {
        // Kind 7 routes and type 1 is the handler's type; the user given to setTarget is read back
        // by getTargetUser.
        AdminControlMessage forbid = new AdminControlMessage();
        forbid.setKind(7);
        forbid.setType(1);
        forbid.setTarget(user(4));
        forbid.setOperator(user(3));
        AdminControlMessage forbidIn = receive(forbid, 7, AdminControlMessage.class);
        assertEquals(1, forbidIn.getType());
        assertEquals(4, forbidIn.getTargetUser().getId());
        assertEquals(3, forbidIn.getOperator().getId());

        // The same class built the other way: setType gives the routing value 7, and the action 8
        // is what getType returns after parsing.
        AdminControlMessage admin = new AdminControlMessage();
        admin.setType(7);
        admin.setAction(8);
        admin.setTarget(user(4));
        assertEquals(8, receive(admin, 7, AdminControlMessage.class).getType());

        // Kind 8 routes; the user given to setUser is read back by getTargetUser.
        InviteMessage invite = new InviteMessage();
        invite.setKind(8);
        invite.setType(2);
        invite.setUser(user(4));
        InviteMessage inviteIn = receive(invite, 8, InviteMessage.class);
        assertEquals(2, inviteIn.getType());
        assertEquals(4, inviteIn.getTargetUser().getId());

        // setType gives the routing value 10, and getType returns the sub type 4; name maps to
        // getText, sender to getUser and target to getTargetUser.
        ReportMessage notice = new ReportMessage();
        notice.setType(10);
        notice.setSubType(4);
        notice.setName("level up");
        notice.setSender(user(3));
        notice.setTarget(user(4));
        ReportMessage noticeIn = receive(notice, 10, ReportMessage.class);
        assertEquals(4, noticeIn.getType());
        assertEquals("level up", noticeIn.getText());
        assertEquals(3, noticeIn.getUser().getId());
        assertEquals(4, noticeIn.getTargetUser().getId());

        // Kind 12 routes; the type, the title and the user come back unchanged.
        SessionMessage game = new SessionMessage();
        game.setKind(12);
        game.setType(3);
        game.setTitle("game");
        game.setUser(user(3));
        SessionMessage gameIn = receive(game, 12, SessionMessage.class);
        assertEquals(3, gameIn.getType());
        assertEquals("game", gameIn.getTitle());
        assertEquals(3, gameIn.getUser().getId());
    }

    @Test
    public void recentMessagesRedPacketAndPk() {
        // One seat with seatNo 2, a user and the nickname "earlier", handed over in a
        // CopyOnWriteArrayList, which is the type setSeats takes.
        SeatInfo line = new SeatInfo();
        line.setSeatNo(2);
        line.setUser(user(3));
        line.setNickname("earlier");
        CopyOnWriteArrayList<SeatInfo> cache = new CopyOnWriteArrayList<>();
        cache.add(line);
        SeatListMessage recent = new SeatListMessage();
        recent.setCount(11);
        recent.setUserId(5);
        recent.setSeats(cache);
        // setCount gives the routing value 11; on the handler side each seat is read as a message
        // whose type, content and sender come from seatNo, nickname and user.
        SeatItemListMessage recentIn = receive(recent, 11, SeatItemListMessage.class);
        assertEquals(5, recentIn.getUserId());
        assertEquals(2, recentIn.getMessages().get(0).getType());
        assertEquals("earlier", recentIn.getMessages().get(0).getContent());
        assertEquals(3, recentIn.getMessages().get(0).getSender().getId());

        // Kind 13 routes and 42 stays the type; count is read by getDiamonds and the receiver by
        // getGrabber.
        RelationMessage grab = new RelationMessage();
        grab.setLevel(3);
        grab.setKind(13);
        grab.setType(42);
        grab.setSender(user(3));
        grab.setReceiver(user(4));
        grab.setCount("20");
        RelationMessage grabIn = receive(grab, 13, RelationMessage.class);
        assertEquals(3, grabIn.getLevel());
        assertEquals(42, grabIn.getType());
        assertEquals("20", grabIn.getDiamonds());
        assertEquals(4, grabIn.getGrabber().getId());

        // The host is a UserShort rather than a User, and it still parses as the pk user.
        UserShort host = new UserShort();
        host.setId(6);
        JoinMessage answer = new JoinMessage();
        // setType gives the routing value 14, and getType returns the action 2; the user is read
        // by getPkUser.
        answer.setType(14);
        answer.setAction(2);
        answer.setPkId(9);
        answer.setUser(host);
        JoinMessage answerIn = receive(answer, 14, JoinMessage.class);
        assertEquals(2, answerIn.getType());
        assertEquals(9, answerIn.getPkId());
        assertEquals(6, answerIn.getPkUser().getId());

        // Kind 15 routes; the gift name is read by getOtherChannelName and the sender by
        // getOtherAnchor.
        GiftMessage pkGift = new GiftMessage();
        pkGift.setKind(15);
        pkGift.setType(3);
        pkGift.setPkId(9);
        pkGift.setGiftName("channel-2");
        pkGift.setSender(host);
        GiftMessage pkGiftIn = receive(pkGift, 15, GiftMessage.class);
        assertEquals(3, pkGiftIn.getType());
        assertEquals(9, pkGiftIn.getPkId());
        assertEquals("channel-2", pkGiftIn.getOtherChannelName());
        assertEquals(6, pkGiftIn.getOtherAnchor().getId());
    }

    @Test
    public void seatsAndLinkedMic() {
        // A ChatUser with id 8 serves both the seat event and the mute message below.
        ChatUser seatUser = new ChatUser();
        seatUser.setId(8);
        // setType gives the routing value 16; FriendModeMessage reads the action as its type and
        // seq as its seat index.
        ChatRoomEvent seat = new ChatRoomEvent();
        seat.setType(16);
        seat.setAction(2);
        seat.setSeq(1);
        seat.setUser(seatUser);
        FriendModeMessage seatIn = receive(seat, 16, FriendModeMessage.class);
        assertEquals(2, seatIn.getType());
        assertEquals(1, seatIn.getSeatIndex());
        assertEquals(8, seatIn.getUser().getId());

        // The same class read back as itself: the 7 given to setSubType comes back from getType
        // and seq from getIndex.
        ChatRoomEvent dialogSeat = new ChatRoomEvent();
        dialogSeat.setType(16);
        dialogSeat.setSeq(1);
        dialogSeat.setSubType(7);
        ChatRoomEvent dialogSeatIn = receive(dialogSeat, 16, ChatRoomEvent.class);
        assertEquals(7, dialogSeatIn.getType());
        assertEquals(1, dialogSeatIn.getIndex());

        // setType gives the routing value 17; MicMuteMessage returns the action 4 from getType.
        LinkMicMessage mute = new LinkMicMessage();
        mute.setType(17);
        mute.setUser(seatUser);
        mute.setAction(4);
        MicMuteMessage muteIn = receive(mute, 17, MicMuteMessage.class);
        assertEquals(4, muteIn.getType());
        assertEquals(8, muteIn.getUser().getId());

        // Here the routing value 17 comes from setMessageType, called after setType, while getType
        // returns the 3 given to setType.
        LinkMicMessage leave = new LinkMicMessage();
        leave.setType(3);
        leave.setMessageType(17);
        assertEquals(3, receive(leave, 17, LinkMicMessage.class).getType());
    }
}

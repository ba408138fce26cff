/*
 * Drives the chat screens under Robolectric while Peer clients on other devices send and read
 * messages on the test server. Each test starts with a new AppDriver and a teacher from
 * People.teacher as the device's user. People adds the contacts, and People.home opens the home
 * screen before any chat flow. Checks read the server's side through messages and
 * People.chatOfKind, and playback is watched through Robolectric's ShadowMediaPlayer. record
 * presses the record label with real touch events and fills the recorder's output file. write puts
 * the same AMR bytes into the files peers upload as voice.
 */
package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixvovik.sdk.protobuf.PAppResponse;
import com.sylelix.k12.AppDriver;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.message.PChat;
import com.sylelix.k12.protobuf.message.PChatMember;
import com.sylelix.k12.protobuf.message.PChatMessage;
import com.sylelix.k12.protobuf.school.PClassCourse;
import com.sylelix.k12.protobuf.school.PHomeworkMember;
import com.sylelix.k12.recorder.RecorderService;
import com.sylelix.k12.ui.main.view.HomeActivity;
import com.sylelix.k12.ui.message.view.ChatMemberListActivity;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;
import com.sylelix.k12.ui.message.view.HomeworkSummaryActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerIndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The conversation list and new chats, chatting, chat members, homework summaries. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The whole content of every voice file these tests create, both recorder output and uploads.
     */
    private static final byte[] AMR = { '#', '!', 'A', 'M', 'R', '-', 'W', 'B', '\n' };
    private AppDriver app;
    /**
     * The teacher signed in on the driven device. Contacts and students are Peers on their own
     * devices.
     */
    private Peer me;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
        me = People.teacher(app);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The teacher picks two contacts; the group chat opens and then heads the conversation list. */
    @Test
    public void theTeacherStartsAGroupChatWithTwoContacts() {
        // Only the first contact's Peer is kept, to look the chat up from its side of the server.
        Peer li = People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        People.contact(app, me, "device-3", "zhangjiazhang", "张", "家长", "13800000003");
        People.home(app);
        app.click(R.id.message_iv_create);
        app.clickText("发起对话");
        app.current(PersonPickerIndexActivity.class);
        app.clickText("李家长");
        app.clickText("张家长");
        app.click(R.id.personpick_tv_finish);
        app.current(ChatTalkingActivity.class);
        // The title counts three members: the teacher and the two picked contacts.
        assertTrue(app.shows("群聊(3)"));

        app.click(R.id.message_chat_ll_return);
        app.current(HomeActivity.class);
        app.waitFor(() -> app.shows("群聊(3)"));
        PChat chat = People.chatOfKind(li, 9).getChat();
        assertEquals(9, chat.getKindId());
        assertEquals(3, chat.getTotalUser());
    }

    @Test
    public void aPickerFinishedWithNoOneStartsNoChat() {
        People.home(app);
        // The teacher's chat count on the server before the attempt, compared afterwards to show
        // no chat was added.
        int chats = me.get("/m/message/chat/all/1/0").getDataCount();
        app.click(R.id.message_iv_create);
        app.clickText("发起对话");
        app.current(PersonPickerIndexActivity.class);
        app.click(R.id.personpick_tv_finish);
        app.current(HomeActivity.class);
        app.waitFor(() -> "未选择人员，创建会话失败".equals(app.toast()));
        assertEquals(chats, me.get("/m/message/chat/all/1/0").getDataCount());
    }

    /** Text, an image and a voice message reach the other member; the answer comes back by push and its voice plays. */
    @Test
    public void chatWithTextImageAndVoice() throws Exception {
        Peer li = People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        People.home(app);
        startChatWith("李家长");
        // The one-to-one chat is looked up on the contact's side by kind 3, the kind these tests
        // use for two-member chats.
        long chatId = People.chatOfKind(li, 3).getChatId();
        app.click(R.id.layout_iv_extra_input);
        app.clickText("从手机相册选择");
        app.answer(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(People.png(app, "photo.png"))));
        // Waiting for the image to arrive before sending text fixes the server's order for the
        // index checks below.
        app.waitFor(() -> messages(li, chatId).size() == 1);
        app.type(R.id.layout_et_text_input, "李先生您好");
        ((EditText) app.view(R.id.layout_et_text_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Switches input to the record label that record presses.
        app.click(R.id.layout_iv_audio_input);
        record(1100);

        app.waitFor(() -> messages(li, chatId).size() == 3);
        // messages lists newest first, so index 0 is the voice, 1 the text and 2 the image.
        List<PChatMessage> got = messages(li, chatId);
        assertEquals("image/png", got.get(2).getFiles(0).getTypeName());
        assertEquals("李先生您好", got.get(1).getBody());
        assertEquals("audio/amr", got.get(0).getFiles(0).getTypeName());
        // The voice was held 1100 ms, so the stored duration is at least 1000.
        assertTrue(got.get(0).getFiles(0).getDuration() >= 1000);

        List<MediaPlayer> players = new ArrayList<>();
        // Every player reports a 2000 ms length with no preparation delay, so playback ends and
        // the animation stops within the wait.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Collects each MediaPlayer the app creates, so the one started by the click can be
        // inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        li.ok("/m/message/chat/message/send/" + chatId, "body", "收到，谢谢");
        // The voice reply is an upload with an empty body, the AMR bytes as audioFile and a 2000
        // ms duration.
        li.okUpload("/m/message/chat/message/send/" + chatId, "body", "", "audioFile", write("voice.amr"), "audioDuration", 2000);
        // The received voice is the single left-side audio row.
        app.waitFor(() -> app.shows("收到，谢谢") && app.views(R.id.chat_message_item_audio_ll_l).size() == 1);
        View voice = app.views(R.id.chat_message_item_audio_ll_l).get(0);
        app.click(voice.findViewById(R.id.chat_message_item_audio_ll));
        app.waitFor(() -> players.size() == 1 && shadowOf(players.get(0)).isReallyPlaying());
        long voiceId = messages(li, chatId).get(0).getFiles(0).getId();
        // The player's source is the server's mp3 attachment URL built from the voice file's id,
        // so the voice is streamed from the server.
        assertEquals(DataSource.toDataSource(app.server.baseUrl() + "/m/file/attachment/mp3/" + voiceId), shadowOf(players.get(0)).getDataSource());
        AnimationDrawable playing = (AnimationDrawable) voice.findViewById(R.id.chat_message_item_audio_rec_icon).getBackground();
        assertTrue(playing.isRunning());
        // The animation started with playback and stops when the 2000 ms play ends.
        app.waitFor(() -> !playing.isRunning());
    }

    @Test
    public void aVoiceThatFailedToSendPlaysAgainAfterAnotherVoicePlayed() throws Exception {
        Peer li = People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        People.home(app);
        startChatWith("李家长");
        // The contact sends a voice first, so one received audio row exists.
        li.okUpload("/m/message/chat/message/send/" + People.chatOfKind(li, 3).getChatId(), "body", "", "audioFile", write("voice.amr"), "audioDuration", 2000);
        app.waitFor(() -> app.views(R.id.chat_message_item_audio_ll_l).size() == 1);
        // The teacher quits the one-to-one chat on the server, so the next voice sent from the
        // device is refused.
        me.ok("/m/message/chat/member/quit/" + People.chatOfKind(me, 3).getId());
        app.click(R.id.layout_iv_audio_input);
        record(1100);
        // One remarker view marks the refused voice on screen.
        app.waitFor(() -> app.views(R.id.remarker).size() == 1);

        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The teacher's own failed voice sits in the right-side row.
        View mine = app.views(R.id.chat_message_item_audio_ll_r).get(0).findViewById(R.id.chat_message_item_audio_ll);
        app.click(mine);
        app.waitFor(() -> players.size() == 1 && shadowOf(players.get(0)).isReallyPlaying());
        View his = app.views(R.id.chat_message_item_audio_ll_l).get(0);
        // Playing the received voice between the two plays of the failed one.
        app.click(his.findViewById(R.id.chat_message_item_audio_ll));
        AnimationDrawable playing = (AnimationDrawable) his.findViewById(R.id.chat_message_item_audio_rec_icon).getBackground();
        app.waitFor(() -> !playing.isRunning());
        app.click(mine);
        // Clicking the failed voice again creates a second player that plays, so it stays playable
        // after another voice has played.
        app.waitFor(() -> players.size() == 2 && shadowOf(players.get(1)).isReallyPlaying());
    }

    @Test
    public void emptyTextAndTooShortRecordingsAreNotSentAndARefusedMessageIsMarkedFailed() throws Exception {
        People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        People.home(app);
        startChatWith("李家长");
        app.type(R.id.layout_et_text_input, "");
        ((EditText) app.view(R.id.layout_et_text_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Empty text is refused on the device with a toast, before any request.
        assertEquals("消息内容不能为空", app.toast());
        app.click(R.id.layout_iv_audio_input);
        record(300);
        // 300 ms is below the length the screen accepts; 1100 ms in the other tests is accepted.
        assertTrue(app.shows("录音时间太短"));
        PChatMember mine = People.chatOfKind(me, 3);
        // Neither refused attempt reached the server.
        assertEquals(0, messages(me, mine.getChatId()).size());

        // After the teacher quits, the server refuses the text sent next.
        me.ok("/m/message/chat/member/quit/" + mine.getId());
        // Switches back from the record label to the text input.
        app.click(R.id.layout_iv_audio_input);
        app.type(R.id.layout_et_text_input, "还在吗");
        ((EditText) app.view(R.id.layout_et_text_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.waitFor(() -> app.shows("还在吗") && app.views(R.id.remarker).size() == 1);
        // No progress bar remains: the refused message has finished and carries the remarker mark.
        assertTrue(app.views(R.id.chat_message_item_pb).isEmpty());
    }

    /** A member is added (the chat becomes a group), the teacher quits the group and hides the first chat. */
    @Test
    public void chatMembersAddQuitAndHide() {
        People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        Peer zhang = People.contact(app, me, "device-3", "zhangjiazhang", "张", "家长", "13800000003");
        People.home(app);
        startChatWith("李家长");
        app.click(R.id.message_iv_create);
        // On the chat screen this button opens the member list.
        app.current(ChatMemberListActivity.class);
        app.waitFor(() -> app.shows("聊天成员(2)") && app.shows("李家长") && app.shows("王老师"));
        app.click(R.id.message_iv_add_person);
        app.clickText("张家长");
        app.click(R.id.personpick_tv_finish);
        // Adding a third member turns the chat into a group titled 群聊(3).
        app.waitFor(() -> app.current() instanceof ChatTalkingActivity && app.shows("群聊(3)"));
        // The group is found on the added contact's side by kind 9, the kind asserted for group
        // chats.
        long groupId = People.chatOfKind(zhang, 9).getChatId();

        app.click(R.id.message_iv_create);
        app.waitFor(() -> app.shows("聊天成员(3)"));
        app.click(R.id.message_chat_btn_delete);
        app.clickText("确认");
        app.current(HomeActivity.class);
        app.waitFor(() -> app.shows("李家长") && !app.shows("群聊(3)"));
        PChat group = People.chatOfKind(zhang, 9).getChat();
        // The group keeps its id after the teacher quits and drops to two members.
        assertEquals(groupId, group.getId());
        assertEquals(2, group.getTotalUser());

        // A long press on the remaining chat offers hiding it, after which it leaves the list.
        app.longClickText("李家长");
        app.clickText("隐藏该对话");
        app.waitFor(() -> !app.shows("李家长"));
    }

    /** A homework's chat gathers under the homework summary; a submission arrives in it; it can be hidden. */
    @Test
    public void homeworkChatsGatherInTheHomeworkSummary() {
        Peer ming = People.studentOf(app, me, "device-2", "lixiaoming", "李", "小明");
        // Finds the teacher's class course, which the homework is created for.
        long classCourseId = Peer.parse(PClassCourse.class, me.get("/m/school/class/course/all/" + me.uid)).getId();
        me.ok("/m/school/homework/create", "title", "背诵古诗", "detail", "静夜思", "teacherId", me.uid, "classCourseIds", classCourseId);
        People.home(app);
        app.clickText("作业汇总");
        app.current(HomeworkSummaryActivity.class);
        app.waitFor(() -> app.shows("背诵古诗"));

        // The student's homework member is parsed from list 1 and its id addresses the submission.
        long memberId = Peer.parse(PHomeworkMember.class, ming.get("/m/school/homework/member/student/list/1")).getId();
        ming.ok("/m/school/homework/member/student/submit/" + memberId, "detail", "床前明月光");
        // The summary row prefixes the sender's name to the submission notice.
        app.waitFor(() -> app.texts().contains("李小明: 李小明 提交了作业"));
        app.clickText("背诵古诗");
        app.current(ChatTalkingActivity.class);
        app.waitFor(() -> app.shows("李小明 提交了作业"));

        app.click(R.id.message_chat_ll_return);
        app.current(HomeworkSummaryActivity.class);
        app.longClickText("背诵古诗");
        app.clickText("隐藏该对话");
        // Hiding the only homework chat leaves the empty summary notice.
        app.waitFor(() -> app.shows("暂无作业消息"));
        assertFalse(app.shows("背诵古诗"));
    }

    private void startChatWith(String name) {
        app.click(R.id.message_iv_create);
        app.clickText("发起对话");
        app.current(PersonPickerIndexActivity.class);
        app.clickText(name);
        app.click(R.id.personpick_tv_finish);
        app.current(ChatTalkingActivity.class);
    }

    /** The chat's messages as the server holds them for the peer, newest first. */
    private static List<PChatMessage> messages(Peer p, long chatId) {
        // Asks the server for the whole message list of the chat as the peer sees it.
        PAppResponse r = p.get("/m/message/chat/message/list/" + chatId + "?max=0");
        List<PChatMessage> list = new ArrayList<>();
        for (int i = 0; i < r.getDataCount(); i++) {
            try {
                // Each data item is one serialized PChatMessage; a parse failure fails the test.
                list.add(PChatMessage.parseFrom(r.getData(i)));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return list;
    }

    /** Holds the record label down for the time given, the microphone writing the recording. */
    private void record(long millis) throws Exception {
        View label = app.view(R.id.layout_tv_audio_input);
        int[] at = new int[2];
        // The touch lands 5 px inside the label's top-left corner, in window coordinates.
        label.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // Dispatched through the current activity so the label's touch handling starts recording.
        app.current().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // The recorder is read from RecorderService's static field mRecorder, and its output path
        // from the Robolectric shadow.
        MediaRecorder recorder = ReflectionHelpers.getStaticField(RecorderService.class, "mRecorder");
        // Puts the AMR bytes at the recorder's output path, so a file exists there when the
        // recording is sent.
        write(new File(shadowOf(recorder).getOutputPath()));
        Thread.sleep(millis);
        // The up event is stamped millis after the down event and follows a real sleep of the same
        // length.
        app.current().dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        // Settling lets the send, or the too-short notice, take place before the caller checks.
        app.settle();
    }

    private File write(String name) {
        // Files for upload go into the app's cache directory.
        return write(new File(app.app.getCacheDir(), name));
    }

    private static File write(File f) {
        // Creates the parent directories first, since the recorder's output path may point into
        // one not yet made.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(AMR);
        } catch (IOException e) {
            // A write failure fails the test instead of leaving an empty file.
            throw new AssertionError(e);
        }
        return f;
    }
}

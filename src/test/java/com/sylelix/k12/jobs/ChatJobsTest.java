package com.sylelix.k12.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sylelix.k12.AppDriver;
import com.sylelix.k12.Peer;
import com.sylelix.k12.R;
import com.sylelix.k12.protobuf.message.PChatMember;
import com.sylelix.k12.protobuf.message.PChatMessage;
import com.sylelix.k12.recorder.RecorderService;
import com.sylelix.k12.ui.message.view.ChatTalkingActivity;
import com.sylelix.k12.ui.picker.view.PersonPickerIndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Jobs 7 to 10: the conversation list, chats, their members, homework summaries. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private AppDriver app;

    @Before
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        app = new AppDriver();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** Job 8: text, an image and a voice message go to the other member; their answer and voice come back and play. */
    @Test
    public void chatWithTextImageAndVoice() throws Exception {
        Peer me = People.teacher(app);
        Peer li = People.contact(app, me, "device-2", "lijiazhang", "李", "家长", "13800000002");
        People.home(app);
        app.click(R.id.message_iv_create);
        app.clickText("发起对话");
        app.current(PersonPickerIndexActivity.class);
        app.clickText("李家长");
        app.click(R.id.personpick_tv_finish);
        app.current(ChatTalkingActivity.class);

        app.type(R.id.layout_et_text_input, "李先生您好");
        ((EditText) app.view(R.id.layout_et_text_input)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.click(R.id.layout_iv_extra_input);
        app.clickText("从手机相册选择");
        app.answerOutside(Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("photo.png"))));
        app.click(R.id.layout_iv_audio_input);
        record(1100);

        long chatId = Peer.parse(PChatMember.class, li.get("/m/message/chat/list/1/0")).getChatId();
        app.waitFor(() -> li.get("/m/message/chat/message/list/" + chatId + "?max=0").getDataCount() == 3);
        System.out.println(li.get("/m/message/chat/message/list/" + chatId + "?max=0"));

        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        li.ok("/m/message/chat/message/send/" + chatId, "body", "收到，谢谢");
        li.ok("/m/message/chat/message/send/" + chatId, "body", "", "audioFile", amr(), "audioDuration", 2000);
        app.waitFor(() -> app.shows("收到，谢谢") && app.views(R.id.chat_message_item_audio_ll_l).size() == 1);
        System.out.println(app.texts());
        View voice = app.views(R.id.chat_message_item_audio_ll_l).get(0);
        app.click(voice.findViewById(R.id.chat_message_item_audio_ll));
        app.waitFor(() -> players.size() == 1 && shadowOf(players.get(0)).isReallyPlaying());
        System.out.println(shadowOf(players.get(0)).getDataSource());
        AnimationDrawable anim = (AnimationDrawable) voice.findViewById(R.id.chat_message_item_audio_rec_icon).getBackground();
        assertTrue(anim.isRunning());
        app.waitFor(() -> !anim.isRunning());
    }

    /** Holds the record label down for the time given, the microphone writing the recording. */
    private void record(long millis) throws Exception {
        View label = app.view(R.id.layout_tv_audio_input);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        app.current().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        MediaRecorder recorder = ReflectionHelpers.getStaticField(RecorderService.class, "mRecorder");
        write(new File(shadowOf(recorder).getOutputPath()), new byte[] { '#', '!', 'A', 'M', 'R', '-', 'W', 'B', '\n' });
        Thread.sleep(millis);
        app.current().dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        app.settle();
    }

    private File png(String name) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(app.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    private File amr() {
        File f = new File(app.app.getCacheDir(), "voice.amr");
        write(f, new byte[] { '#', '!', 'A', 'M', 'R', '-', 'W', 'B', '\n' });
        return f;
    }

    private static void write(File f, byte[] bytes) {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

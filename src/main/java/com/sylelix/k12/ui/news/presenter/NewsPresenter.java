/*
 * Opens the notice detail screen for a notice or a notice member, served from the service cache
 * when possible and fetched otherwise. On a cache miss the presenter registers on the event bus,
 * shows a loading toast and starts the request. The matching @Subscribe handler then unregisters,
 * reads the cache again, and either navigates or shows an error toast. Navigation passes objects
 * through FlashBucket rather than Intent extras, and reset unregisters and drops the activity.
 */
package com.sylelix.k12.ui.news.presenter;

import android.content.Intent;

import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.event.EventBus;
import com.sylelix.k12.R;
import com.sylelix.k12.event.notice.NoticeInfoUpdateEvent;
import com.sylelix.k12.event.notice.NoticeMemberInfoUpdateEvent;
import com.sylelix.k12.model.school.TSNotice;
import com.sylelix.k12.model.school.TSNoticeMember;
import com.sylelix.k12.service.school.TSNoticeService;
import com.sylelix.k12.ui.BaseActivity;
import com.sylelix.k12.ui.BasePresenter;
import com.sylelix.k12.ui.news.view.NewsDetailActivity;
import com.squareup.otto.Subscribe;

public class NewsPresenter extends BasePresenter {

    TSNoticeService noticeService;
    private BaseActivity context;
    /**
     * Message shown when a load succeeds but the cache still has no entry, and when
     * showNoticeMemberDetail2 misses the cache.
     */
    private String noteStr=""; 

    public NewsPresenter(BaseActivity _context, TSNoticeService service){
        noticeService = service;
        context = _context;
        noteStr = context.getString(R.string.news_note_str);
    }

    @Override
    public void reset() {
        super.reset();
        // Any exception from unregistering is swallowed, so reset always reaches the line that
        // drops the activity reference.
        try {
            EventBus.instance.unregister(this);
        } catch (Exception e) {
        }

        context = null;
    }

    private void toastLoad() {
        context.toastLoad(context.getString(R.string.toast_load));
    }

    private void toastLoadError() {
        context.toastLoadError();
    }

    private void toastLoadSuccess() {
        context.toastLoadSuccess();
    }

    public synchronized void showNoticeDetail(long noticeId) {
        TSNotice notice = noticeService.findByIdCached(noticeId);
        if (notice != null) {
            toNoticeDetail(notice);
            return;
        }
        // Registers only on a cache miss, and before the request starts.
        EventBus.instance.register(this);
        toastLoad();
        noticeService.findById(noticeId);
    }

    @Subscribe
    public void onNoticeInfoUpdateEvent(NoticeInfoUpdateEvent e) {
        // Unregistering first means the presenter handles one response per request. The event
        // carries only an id and a success flag, so the notice is read back from the cache.
        EventBus.instance.unregister(this);
        if (e.isSuccess()) {
            TSNotice notice = noticeService.findByIdCached(e.getNoticeId());
            if (notice != null) {
                toastLoadSuccess();
                toNoticeDetail(notice);
            } else {
                toastLoadError();
                context.toast(noteStr);
            }
        } else {
            toastLoadError();
        }

    }

    @Subscribe
    public void onNoticeMemberInfoUpdateEvent(NoticeMemberInfoUpdateEvent e) {
        EventBus.instance.unregister(this);
        if (e.isSuccess()) {
            TSNoticeMember noticeMember = noticeService.findByMemberIdCached(e.getNoticeMemberId());
            if (noticeMember != null) {
                toastLoadSuccess();
                toNoticeDetail(noticeMember);
            } else {
                toastLoadError();
                context.toast(noteStr);
            }
        } else {
            toastLoadError();
        }
    }

    private void toNoticeDetail(TSNotice notice) {
        // The Intent carries no extras; the notice reaches the detail screen only through
        // FlashBucket under the key "notice".
        FlashBucket.instance.put("notice", notice);
        context.startActivity((new Intent(context, NewsDetailActivity.class)));
    }

    private void toNoticeDetail(TSNoticeMember noticeMember) {
        FlashBucket.instance.put("notice_member", noticeMember);
        // Stores the member's notice as well, so the "notice" key is filled on both navigation
        // paths.
        FlashBucket.instance.put("notice", noticeMember.getNotice());
        context.startActivity((new Intent(context, NewsDetailActivity.class)));
    }


    public synchronized void showNoticeMemberDetail(long noticeId){
        TSNoticeMember noticeMember = noticeService.findByNoticeIdCached(noticeId);
        if (noticeMember != null) {
            toNoticeDetail(noticeMember);
            return;
        }
        EventBus.instance.register(this);
        toastLoad();
        noticeService.findByNoticeId(noticeId);
    }

    /**
     * Cache-only variant keyed by member id. It never registers or fetches, and on a miss it shows
     * the note message.
     */
    public synchronized void showNoticeMemberDetail2(long noticeMemberId) {
        TSNoticeMember noticeMember = noticeService.findByMemberIdCached(noticeMemberId); 
        if(noticeMember!=null){
            toNoticeDetail(noticeMember);
        }else{
            context.toast(noteStr);
        }
    }
}
